package unnamed;

/** Stand-in for Jetpack Compose's FillElement (fillMaxWidth / fillMaxSize): take the parent's width and/or height. */
public final class FillModifier extends UiModifier {
    public final boolean width;
    public final boolean height;

    public FillModifier(boolean width, boolean height) {
        this.width = width;
        this.height = height;
    }

    @Override
    void applyTo(Spec spec) {
        if (width) {
            spec.width = Spec.MATCH;
        }
        if (height) {
            spec.height = Spec.MATCH;
        }
    }
}
