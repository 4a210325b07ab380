package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;

/** Stand-in for Jetpack Compose's ColumnMeasurePolicy: children stacked vertically. */
public final class ColumnMeasurePolicy implements MeasurePolicy {
    public final Arrangement arrangement;

    public ColumnMeasurePolicy(Arrangement arrangement) {
        this.arrangement = arrangement;
    }

    @Override
    public void applyTo(LinearLayout layout) {
        LayoutNodes.arrange(layout, LinearLayout.VERTICAL, arrangement.spacing, arrangement.gravity & Gravity.VERTICAL_GRAVITY_MASK | Gravity.START);
    }
}
