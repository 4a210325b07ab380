package unnamed;

import android.widget.LinearLayout;

/** Stand-in for Jetpack Compose's box MeasurePolicy: the node stacks its content at the alignment's gravity. */
public final class BoxMeasurePolicy implements MeasurePolicy {
    private final int gravity;

    public BoxMeasurePolicy(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void applyTo(LinearLayout layout) {
        // Children stack downward here, where a Compose Box draws them over each other.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(gravity);
    }
}
