package unnamed;

/** Stand-in for Jetpack Compose's ColumnKt: the measure policy of a Column. */
public final class ColumnLayout {
    private ColumnLayout() {}

    public static ColumnMeasurePolicy columnMeasurePolicy(Arrangement arrangement, Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement);
    }
}
