package unnamed;

import java.util.Objects;

/** Stand-in for Kotlin's Intrinsics helpers. */
public final class Helpers {
    private Helpers() {}

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
