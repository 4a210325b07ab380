package unnamed;

/** Stand-in for Jetpack Compose's ControlledComposition: the composition a slot table belongs to. */
public class CompositionNode {
}
