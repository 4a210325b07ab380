package unnamed;

/** Stand-in for Jetpack Compose's ComposerKt.composeRuntimeError: reports an internal error of the runtime. */
public final class RuntimeErrors {
    private RuntimeErrors() {}

    /** Throws an IllegalStateException with the message, as composeRuntimeError does. */
    public static void report(String message) {
        throw new IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + ").");
    }
}
