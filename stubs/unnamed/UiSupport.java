package unnamed;

import android.view.accessibility.AccessibilityEvent;

/** Stand-in for Jetpack Compose's node invalidation helpers (DrawModifierNodeKt, SemanticsModifierNodeKt). */
public final class UiSupport {
    private UiSupport() {}

    /** invalidateDraw: asks the attached node's view to redraw. */
    public static void invalidateDraw(BaseNode node) {
        if (node.attached && node.view != null) {
            node.view.invalidate();
        }
    }

    /** invalidateSemantics: tells accessibility that the attached node's content changed. */
    public static void invalidateSemantics(BaseNode node) {
        if (node.attached && node.view != null) {
            node.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }
}
