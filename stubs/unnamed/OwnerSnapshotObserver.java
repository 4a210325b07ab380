package unnamed;

/** Stand-in for Jetpack Compose's OwnerSnapshotObserver with its SnapshotStateObserver. */
public final class OwnerSnapshotObserver {
    public final ReadObserver observer = new ReadObserver();

    /**
     * Stand-in for SnapshotStateObserver. The states here subscribe composition scopes only, so a
     * block's reads are not tracked: onChanged is never called and the block runs now.
     */
    public static final class ReadObserver {
        public void observeReads(Object scope, ObserverKey onChanged, DrawBlock block) {
            block.invoke();
        }
    }
}
