package unnamed;

import android.view.Gravity;

/** Stand-in for the alignment lambdas of Jetpack Compose's Arrangement.spacedBy; kind 0 aligns to the start. */
public final class ArrangementAlignment {
    public final byte kind;

    public ArrangementAlignment(byte kind) {
        this.kind = kind;
    }

    int gravity() {
        return kind == 0 ? Gravity.START | Gravity.TOP : Gravity.CENTER;
    }
}
