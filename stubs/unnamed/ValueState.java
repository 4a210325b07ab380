package unnamed;

/** Stand-in for Jetpack Compose's State: a value that composition reads and observes. */
public interface ValueState {
    Object getValue();
}
