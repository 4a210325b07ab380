package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Scheduler {
    /**
     * Returns a CancelHandle for the task scheduled at the given time.
     */
    CancelHandle schedule(long time, Task task, CoroutineContext context);
}
