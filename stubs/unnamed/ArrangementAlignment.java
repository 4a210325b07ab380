package unnamed;

import android.view.Gravity;

/** Stand-in for the alignment lambdas of Jetpack Compose's Arrangement.spacedBy; the one kind constructed (0) aligns to the start. */
public final class ArrangementAlignment {
    public ArrangementAlignment(byte kind) {
    }

    int gravity() {
        return Gravity.START | Gravity.TOP;
    }
}
