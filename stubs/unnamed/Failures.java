package unnamed;

/** Stand-in for Kotlin's failure helpers (KotlinNothingValueException and friends). */
public final class Failures {
    private Failures() {}

    /** Reached only after a call that returns Nothing returned after all: KotlinNothingValueException. */
    public static void unreachable() {
        throw new IllegalStateException("A function that never returns returned");
    }

    /** A failed require/check: IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A regex pattern with syntax the translator does not take: IllegalArgumentException naming it. */
    public static void failOnPattern(String pattern) {
        throw new IllegalArgumentException("unsupported quantifier syntax in " + pattern);
    }
}
