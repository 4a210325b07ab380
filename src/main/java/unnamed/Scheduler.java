package unnamed;

public interface Scheduler {
    /**
     * Returns a CancelHandle for the task scheduled at the given time.
     */
    CancelHandle schedule(long time, Task task, TaskContext context);
}
