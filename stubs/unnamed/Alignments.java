package unnamed;

import android.view.Gravity;

/** Stand-in for Jetpack Compose's Alignment.TopStart (TOP_START) and Alignment.TopEnd (TOP_END). */
public final class Alignments {
    public static final BoxAlignment TOP_START = new BoxAlignment(Gravity.TOP | Gravity.START);
    public static final BoxAlignment TOP_END = new BoxAlignment(Gravity.TOP | Gravity.END);

    private Alignments() {}
}
