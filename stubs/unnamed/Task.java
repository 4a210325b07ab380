package unnamed;

/** Stand-in for the Runnable block kotlinx.coroutines' Delay.invokeOnTimeout runs. */
public interface Task {
}
