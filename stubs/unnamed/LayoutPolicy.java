package unnamed;

import android.widget.LinearLayout;

/** Stand-in for Jetpack Compose's box MeasurePolicy: the node stacks its content at the alignment's gravity. */
public final class LayoutPolicy implements MeasurePolicy {
    private final int gravity;

    public LayoutPolicy(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void applyTo(LinearLayout layout) {
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(gravity);
    }
}
