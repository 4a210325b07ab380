package unnamed;

/** Stand-in for kotlinx.coroutines' DisposableHandle: what a scheduled task returns. */
public interface CancelHandle {
}
