package unnamed;

/** Stand-in for Jetpack Compose's SnapshotMutableState: a state with a mutation policy. */
public interface Stateful {
    Object policy();
}
