package unnamed;

/** Stand-in for Jetpack Compose's ComposeUiNode.Companion, which holds the node constructor and setters. */
public final class UiNodes {
    public static final UiNodes COMPANION = new UiNodes();

    public final NodeFactory constructor = LayoutNodes.CONSTRUCTOR;

    private UiNodes() {}
}
