package unnamed;

/** Stand-in for Jetpack Compose's requireOwner (LayoutNodeKt). */
public final class NodeOwners {
    private NodeOwners() {}

    public static Object requireOwner(UiNode node) {
        if (node.owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }
}
