package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Stand-in for Jetpack Compose's MutableState (SnapshotMutableStateImpl with structural
 * equality). A read during composition, or in a block whose reads are observed, subscribes the
 * reading restart scope; a write of a different value, from any thread, invalidates those scopes.
 */
public final class MutableValueState implements ValueState {
    private volatile Object value;
    private final LinkedHashSet<RestartScope> readers = new LinkedHashSet<>();
    /** The scope that a block run with its reads observed (OwnerSnapshotObserver) reads for, if any. */
    static RestartScope observing;

    public MutableValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        Composer composer = Composer.current;
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            if (observing != null) {
                addReader(observing);
            } else if (composer != null) {
                composer.recordRead(this);
            }
        }
        return value;
    }

    /**
     * Readers are invalidated at once here; in Compose, a write outside a snapshot reaches them
     * only when apply notifications are sent.
     */
    public void setValue(Object newValue) {
        ArrayList<RestartScope> toInvalidate;
        synchronized (readers) {
            if (Objects.equals(value, newValue)) {
                return;
            }
            value = newValue;
            toInvalidate = new ArrayList<>(readers);
            readers.clear();
        }
        for (RestartScope scope : toInvalidate) {
            scope.invalidate();
        }
    }

    void addReader(RestartScope scope) {
        synchronized (readers) {
            readers.add(scope);
        }
    }
}
