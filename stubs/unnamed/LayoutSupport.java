package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Jetpack Compose's layout helpers (LayoutModifierNodeKt and the Layout composable's setters). */
public final class LayoutSupport {
    private LayoutSupport() {}

    /** invalidateMeasure: asks the attached node's view to measure and lay out again. */
    public static void invalidateMeasure(BaseNode node) {
        if (node.attached && node.view != null) {
            node.view.requestLayout();
        }
    }

    /** Updater.set: writes value into the current node through setter. */
    public static void setProperty(Function2 setter, Composer composer, Object value) {
        setter.invoke(composer.currentNode(), value);
    }

    /** Updater's compound-key-hash step; nothing here reads the hash. */
    public static void updateHash(Composer composer) {
    }

    /** MaterialTheme.typography. */
    public static Typography typography(Composer composer) {
        return (Typography) composer.consume(ThemeLocals.TYPOGRAPHY);
    }

    /**
     * SingleChoiceSegmentedButtonRow: a full-width row whose content's buttons sit space dp apart
     * (0: touching).
     */
    public static void segmentedButtonRow(UiModifier modifier, float space, Function2 content, Composer composer, int changed) {
        LayoutNodes.LayoutNode row = (LayoutNodes.LayoutNode) LayoutNodes.startNode(composer, 1008, LayoutNodes.CONSTRUCTOR);
        LayoutNodes.arrange(row, android.widget.LinearLayout.HORIZONTAL, space, android.view.Gravity.CENTER_VERTICAL);
        LayoutNodes.applyModifier(row, modifier == null ? EmptyModifier.INSTANCE : modifier);
        content.invoke(composer, 0);
        LayoutNodes.endNode(composer);
    }
}
