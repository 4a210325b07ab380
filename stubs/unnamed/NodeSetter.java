package unnamed;

/** Stand-in for Jetpack Compose's node property setters (ComposeUiNode.Set*): invoke(node, value). */
public interface NodeSetter extends TwoArgAction {
}
