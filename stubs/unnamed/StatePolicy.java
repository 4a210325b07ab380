package unnamed;

/** Stand-in for Jetpack Compose's structural-equality SnapshotMutationPolicy. */
public final class StatePolicy {
    public static final StatePolicy INSTANCE = new StatePolicy();

    private StatePolicy() {}
}
