package unnamed;

/** Stand-in for Jetpack Compose's SemanticsModifierNode: a node that adds properties to its semantics. */
public abstract class InfoNode extends BaseNode {
}
