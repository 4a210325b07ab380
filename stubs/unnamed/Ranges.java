package unnamed;

/** Stand-in for Jetpack Compose's packInts (TextRange's packing). */
public final class Ranges {
    private Ranges() {}

    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFF_FFFFL);
    }
}
