package unnamed;

/** Stand-in for Jetpack Compose's rememberBoxMeasurePolicy. */
public final class BoxPolicies {
    private BoxPolicies() {}

    /** The policy of a box with this content alignment; propagateMinConstraints has no view counterpart here. */
    public static BoxMeasurePolicy policyFor(BoxAlignment alignment, boolean propagateMinConstraints, Composer composer, int changed) {
        return new BoxMeasurePolicy(alignment.gravity);
    }
}
