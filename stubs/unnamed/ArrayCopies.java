package unnamed;

/** Stand-in for Kotlin's Array.copyInto (ArraysKt), with its $default form. */
public final class ArrayCopies {
    private ArrayCopies() {}

    /** Copies source[start, end) into destination at destOffset. */
    public static long[] copyInto(long[] source, long[] destination, int destOffset, int start, int end) {
        System.arraycopy(source, start, destination, destOffset, end - start);
        return destination;
    }

    /**
     * copyInto$default: mask bit 1 defaults destOffset to 0, bit 2 start to 0; the end is always
     * the source's length.
     */
    public static int[] copyIntoDefault(int[] source, int[] destination, int destOffset, int start, int mask) {
        if ((mask & 2) != 0) destOffset = 0;
        if ((mask & 4) != 0) start = 0;
        System.arraycopy(source, start, destination, destOffset, source.length - start);
        return destination;
    }
}
