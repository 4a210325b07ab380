package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;

/** Stand-in for Jetpack Compose's RowMeasurePolicy: children side by side, aligned across. */
public final class RowMeasurePolicy implements MeasurePolicy {
    public final Arrangement arrangement;
    public final VerticalAlignment alignment;

    public RowMeasurePolicy(Arrangement arrangement, VerticalAlignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public void applyTo(LinearLayout layout) {
        // Compose's policy measures and places children; this only configures the LinearLayout.
        LayoutNodes.arrange(layout, LinearLayout.HORIZONTAL, arrangement.spacing, arrangement.gravity & Gravity.HORIZONTAL_GRAVITY_MASK | alignment.gravity);
    }
}
