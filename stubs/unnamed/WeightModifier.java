package unnamed;

/** Stand-in for Jetpack Compose's LayoutWeightElement: share of a row's or column's free space. */
public final class WeightModifier extends UiModifier {
    public final float weight;
    public final boolean fill;

    public WeightModifier(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    void applyTo(Spec spec) {
        spec.weight = weight;
        // Zeroes width only, whereas Compose fills along the parent's main axis.
        if (fill) {
            // A filling weight takes exactly its share, as LinearLayout does with size 0.
            spec.width = 0F;
        }
    }
}
