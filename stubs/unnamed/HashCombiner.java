package unnamed;

/** Stand-in for the shared hash-combining helpers of Kotlin data classes' generated hashCode. */
public final class HashCombiner {
    private HashCombiner() {}

    /** (hash + value's hash) * multiplier. */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** (hash + value's hash) * multiplier. */
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
