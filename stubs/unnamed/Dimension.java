package unnamed;

/** Stand-in for Jetpack Compose's Dp equality (Dp.equals-impl0). */
public final class Dimension {
    private Dimension() {}

    /** Equal as Float.equals: NaN equals NaN, 0.0 differs from -0.0. */
    public static boolean areEqual(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
