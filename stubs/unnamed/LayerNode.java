package unnamed;

/** Stand-in for Jetpack Compose's layer-drawing modifier node: the draw it recorded and whether one is pending. */
public class LayerNode {
    /** Called when a state the draw block read changes: the draw is due again. */
    public static final ScopeChangeListener DRAW_OBSERVER = scope -> ((LayerNode) scope).pendingDraw = true;

    public final UiNode owningNode;
    public DrawTarget drawTarget;
    public DrawLayer drawLayer;
    public boolean pendingDraw;

    public LayerNode(UiNode owningNode) {
        this.owningNode = owningNode;
    }
}
