package unnamed;

/** Stand-in for Jetpack Compose's SemanticsModifierNode: a node that adds properties to its semantics. */
public abstract class InfoNode extends BaseNode {
    /** SemanticsModifierNode.applySemantics: puts this node's properties into info. */
    public abstract void applyInfo(NodeInfo info);
}
