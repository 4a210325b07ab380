package unnamed;

/** Stand-in for Jetpack Compose's DpSize/Size packing: width's float bits in the high 32 bits, height's in the low 32. */
public final class PackedSize {
    private PackedSize() {}

    public static float width(long size) {
        return Float.intBitsToFloat((int) (size >>> 32));
    }

    public static float height(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
