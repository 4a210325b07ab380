package unnamed;

/** Stand-in for Jetpack Compose's RowKt: the measure policy of a Row. */
public final class RowLayout {
    private RowLayout() {}

    public static RowMeasurePolicy rowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
