package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;

public interface Scheduler {
    /**
     * Returns a DisposableHandle for the task scheduled at the given time.
     */
    DisposableHandle schedule(long time, Runnable task, CoroutineContext context);
}
