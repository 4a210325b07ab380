package unnamed;

/** Stand-in for Jetpack Compose's layout helpers (LayoutModifierNodeKt and the Layout composable's setters). */
public final class LayoutSupport {
    private LayoutSupport() {}

    /** invalidateMeasure: asks the attached node's view to measure and lay out again. */
    public static void invalidateMeasure(BaseNode node) {
        if (node.attached && node.view != null) {
            node.view.requestLayout();
        }
    }
}
