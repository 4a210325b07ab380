package unnamed;

/** Stand-in for Kotlin's CoroutineContext, the context a scheduled task runs in. */
public interface TaskContext {
}
