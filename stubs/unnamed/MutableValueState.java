package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

/**
 * Stand-in for Jetpack Compose's MutableState (SnapshotMutableStateImpl with structural
 * equality). A read during composition subscribes the reading restart scope; a write of a
 * different value, from any thread, invalidates those scopes.
 */
public final class MutableValueState implements ValueState {
    private volatile Object value;
    private final LinkedHashSet<RestartScope> readers = new LinkedHashSet<>();

    public MutableValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        Composer composer = Composer.current;
        if (composer != null && android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            composer.recordRead(this);
        }
        return value;
    }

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

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
