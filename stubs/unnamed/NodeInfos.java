package unnamed;

/** Stand-in for Jetpack Compose's semantics collection (SemanticsModifierNodeKt.collapsedSemantics). */
public final class NodeInfos {
    private NodeInfos() {}

    /** A fresh configuration; no node here adds properties to it. */
    public static NodeInfo collect(BaseNode node) {
        return new NodeInfo();
    }
}
