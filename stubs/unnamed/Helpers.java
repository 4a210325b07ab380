package unnamed;

import java.util.Objects;

/** Stand-in for Kotlin's Intrinsics helpers. */
public final class Helpers {
    private Helpers() {}

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** compareValues: the order of two longs. */
    public static int compareValues(long first, long second) {
        return Long.compare(first, second);
    }

    /** compareValues(a, b): natural order with null first. */
    public static int compareValues(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
