package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for Jetpack Compose's layer-drawing modifier node: the draw it recorded and whether one is pending. */
public class LayerNode {
    /** Called when a state the draw block read changes: the draw is due again. */
    public static final Function1 DRAW_OBSERVER = scope -> {
        ((LayerNode) scope).pendingDraw = true;
        return Unit.INSTANCE;
    };

    public final UiNode owningNode;
    public DrawTarget drawTarget;
    public DrawLayer drawLayer;
    public boolean pendingDraw;

    public LayerNode(UiNode owningNode) {
        this.owningNode = owningNode;
    }
}
