package unnamed;

/** Stand-in for the onValueChanged callback (Function1 of the scope) an OwnerSnapshotObserver calls when an observed read changes. */
public interface ScopeChangeListener {
    void onChanged(Object scope);
}
