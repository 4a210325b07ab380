package unnamed;

import android.view.Gravity;

/** Stand-in for Jetpack Compose's Arrangement object: Start and Top. */
public final class Arrangements {
    public static final HorizontalArrangement START = new HorizontalArrangement(0F, Gravity.START);
    public static final Arrangement TOP = new Arrangement(0F, Gravity.TOP);

    private Arrangements() {}
}
