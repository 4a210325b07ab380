package unnamed;

/** Stand-in for Kotlin's failure helpers (KotlinNothingValueException and friends). */
public final class Failures {
    private Failures() {}

    /** Reached only after a call that returns Nothing returned after all: KotlinNothingValueException. */
    public static void unreachable() {
        throw new IllegalStateException("A function that never returns returned");
    }
}
