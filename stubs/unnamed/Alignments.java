package unnamed;

import android.view.Gravity;

/** Stand-in for Jetpack Compose's Alignment.TopStart (DEFAULT) and Alignment.TopEnd (FLAGGED). */
public final class Alignments {
    public static final BoxAlignment DEFAULT = new BoxAlignment(Gravity.TOP | Gravity.START);
    public static final BoxAlignment FLAGGED = new BoxAlignment(Gravity.TOP | Gravity.END);

    private Alignments() {}
}
