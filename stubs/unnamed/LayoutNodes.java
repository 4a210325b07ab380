package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for Jetpack Compose's LayoutNode and its constructor: a layout node is a LinearLayout
 * whose measure policy sets its orientation, gap and gravity, and whose modifier sets its layout
 * parameters (and wraps it in a ScrollView when it scrolls). Also the helpers the widgets share.
 */
public final class LayoutNodes {
    public static final NodeFactory CONSTRUCTOR = LayoutNode::new;

    private LayoutNodes() {}

    /** The view of a Row or Column. */
    public static final class LayoutNode extends LinearLayout {
        /** Set when a verticalScroll modifier wraps this node. */
        ScrollView scroller;

        public LayoutNode(Context context) {
            super(context);
        }

        /** As in Compose, weighted children share the space left up to the bound, so the node fills its main axis. */
        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            boolean row = getOrientation() == HORIZONTAL;
            int spec = row ? widthSpec : heightSpec;
            for (int i = 0; i < getChildCount(); i++) {
                if (((LinearLayout.LayoutParams) getChildAt(i).getLayoutParams()).weight > 0F && MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST) {
                    spec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY);
                }
            }
            super.onMeasure(row ? spec : widthSpec, row ? heightSpec : spec);
        }
    }

    /** The view a node puts into its parent: the node's view or its scroll wrapper. */
    static View outerView(Object node) {
        if (node instanceof LayoutNode && ((LayoutNode) node).scroller != null) {
            return ((LayoutNode) node).scroller;
        }
        return (View) node;
    }

    static int px(View view, float dp) {
        if (dp == UiModifier.Spec.MATCH) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (dp == UiModifier.Spec.WRAP) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    /** Orientation, gravity and a gap of spacing dp between children. */
    static void arrange(LinearLayout layout, int orientation, float spacing, int gravity) {
        layout.setOrientation(orientation);
        layout.setGravity(gravity);
        if (spacing > 0F) {
            GradientDrawable gap = new GradientDrawable();
            int size = px(layout, spacing);
            gap.setSize(size, size);
            layout.setDividerDrawable(gap);
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        } else {
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    /** Sets the view's layout parameters, minimum size, scrolling and insets padding from the modifier chain. */
    static void applyModifier(View view, UiModifier modifier) {
        UiModifier.Spec spec = new UiModifier.Spec();
        modifier.applyTo(spec);
        View outer = view;
        if (spec.scroll && view instanceof LayoutNode) {
            LayoutNode node = (LayoutNode) view;
            if (node.scroller == null) {
                node.scroller = new ScrollView(view.getContext());
                node.scroller.addView(node, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            outer = node.scroller;
        }
        int width = px(view, spec.width);
        int height = px(view, spec.height);
        if (spec.minWidth > 0F || spec.minHeight > 0F) {
            outer.setMinimumWidth(px(view, spec.minWidth));
            outer.setMinimumHeight(px(view, spec.minHeight));
        }
        // Parameters of the kind the parent reads; a view not yet added gets a row's or column's,
        // which addView converts when the parent is another kind.
        outer.setLayoutParams(outer.getParent() instanceof FrameLayout
                ? new FrameLayout.LayoutParams(width, height) : new LinearLayout.LayoutParams(width, height, spec.weight));
        if (spec.insets) {
            outer.setOnApplyWindowInsetsListener((v, insets) -> {
                v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                return insets;
            });
            outer.requestApplyInsets();
        }
    }

    /** Opens a widget: a group keyed by the widget kind holding one node made by factory. */
    static Object startNode(Composer composer, int key, NodeFactory factory) {
        composer.startReplaceGroup(key);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        return composer.currentNode();
    }

    /** Closes what startNode opened. */
    static void endNode(Composer composer) {
        composer.end(true);
        composer.end(false);
    }

    /** Modifier parameter 1 of a widget (its default bit is bit), or the empty modifier when that bit is set or it is null. */
    static UiModifier modifierOr(UiModifier modifier, int defaults, int bit) {
        return (defaults & (1 << bit)) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
    }
}
