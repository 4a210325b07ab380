package unnamed;

import java.util.Objects;

/** Stand-in for Kotlin's Intrinsics comparison helpers. */
public final class StringUtils {
    private StringUtils() {}

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean areEqual(String first, String second) {
        return Objects.equals(first, second);
    }

    /** Intrinsics.compare: negative, zero or positive as first is below, equal to or above second. */
    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
