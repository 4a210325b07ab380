package unnamed;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.functions.Function1;

/** Stand-in for Jetpack Compose's OwnerSnapshotObserver with its SnapshotStateObserver. */
public final class OwnerSnapshotObserver {
    public final ReadObserver observer = new ReadObserver();

    /**
     * Stand-in for SnapshotStateObserver: runs a block now with its state reads observed; a later
     * write of a state it read calls onChanged with the scope on the main looper.
     */
    public static final class ReadObserver {
        public void observeReads(Object scope, Function1 onChanged, DrawBlock block) {
            RestartScope reader = new RestartScope(null);
            // Always posted here; Android's owner runs it at once when already on the main thread.
            reader.onChanged = () -> new Handler(Looper.getMainLooper()).post(() -> onChanged.invoke(scope));
            RestartScope previous = MutableValueState.observing;
            MutableValueState.observing = reader;
            try {
                block.invoke();
            } finally {
                MutableValueState.observing = previous;
            }
        }
    }
}
