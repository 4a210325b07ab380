package unnamed;

/** Stand-in for the equality of Jetpack Compose's long-packed value classes (Color, TextUnit, ...). */
public final class PackedLongs {
    private PackedLongs() {}

    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
