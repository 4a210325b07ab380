package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Jetpack Compose's node property setters (ComposeUiNode.Set*): invoke(node, value). */
public interface NodeSetter extends Function2 {
}
