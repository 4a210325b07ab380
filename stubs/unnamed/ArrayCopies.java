package unnamed;

/** Stand-in for Kotlin's copyInto$default (ArraysKt) as called here, with five arguments: kotlin-stdlib's takes seven. */
public final class ArrayCopies {
    private ArrayCopies() {}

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
