package unnamed;

/** Stand-in for Jetpack Compose's OwnerSnapshotObserver with its SnapshotStateObserver. */
public final class OwnerSnapshotObserver {
    public final ReadObserver observer = new ReadObserver();

    /** Stand-in for SnapshotStateObserver: runs blocks for a scope and keeps the scope's change callback. */
    public static final class ReadObserver {
        private final java.util.Map<Object, ObserverKey> scopes = new java.util.IdentityHashMap<>();

        /** Runs block for scope; onChanged is what a change of its reads calls. */
        public void observeReads(Object scope, ObserverKey onChanged, DrawBlock block) {
            synchronized (scopes) {
                scopes.put(scope, onChanged);
            }
            block.invoke();
        }
    }
}
