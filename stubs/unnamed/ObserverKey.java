package unnamed;

/** Stand-in for the onValueChanged callback (Function1 of the scope) an OwnerSnapshotObserver calls when an observed read changes. */
public interface ObserverKey {
    void onChanged(Object scope);
}
