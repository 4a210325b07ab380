package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stand-in for Jetpack Compose's Alignment constants and ComposeUiNode's property setters. */
public final class UiConstants {
    public static final VerticalAlignment TOP = new VerticalAlignment(Gravity.TOP);
    public static final VerticalAlignment CENTER_VERTICALLY = new VerticalAlignment(Gravity.CENTER_VERTICAL);

    /**
     * Applies the policy to a LinearLayout at once, whereas Compose stores it on the node and
     * measures later.
     */
    public static final Function2 SET_MEASURE_POLICY = (node, value) -> {
        ((MeasurePolicy) value).applyTo((LinearLayout) node);
        return Unit.INSTANCE;
    };
    /** The node's locals and key hash: nothing here reads them back, so these set nothing. */
    public static final Function2 SET_LOCAL_MAP = (node, value) -> Unit.INSTANCE;
    public static final Function2 SET_KEY_HASH = (node, value) -> Unit.INSTANCE;
    public static final Function2 SET_MODIFIER = (node, value) -> {
        LayoutNodes.applyModifier((android.view.View) node, (UiModifier) value);
        return Unit.INSTANCE;
    };

    private UiConstants() {}

    /** Box's propagateMinConstraints as the selection handle's box passes it: false. */
    public static final boolean PROPAGATE_MIN_CONSTRAINTS = false;
}
