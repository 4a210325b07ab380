package unnamed;

/** Stand-in for Jetpack Compose's semantics collection (SemanticsModifierNodeKt.collapsedSemantics). */
public final class NodeInfos {
    private NodeInfos() {}

    /** A fresh configuration holding what the node puts into it. */
    public static NodeInfo collect(BaseNode node) {
        NodeInfo info = new NodeInfo();
        if (node instanceof InfoNode) {
            ((InfoNode) node).applyInfo(info);
        }
        return info;
    }
}
