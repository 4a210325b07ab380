package unnamed;

/**
 * Stand-in for Jetpack Compose's Modifier: a chain of elements, each of which writes its part
 * (size, minimum size, weight, scrolling, insets) into the settings of the view it is set on.
 */
public abstract class UiModifier {
    /** Writes this element's settings. */
    abstract void applyTo(Spec spec);

    /** This chain followed by other. */
    public UiModifier then(UiModifier other) {
        if (other == EmptyModifier.INSTANCE) {
            return this;
        }
        if (this == EmptyModifier.INSTANCE) {
            return other;
        }
        UiModifier first = this;
        return new UiModifier() {
            @Override
            void applyTo(Spec spec) {
                first.applyTo(spec);
                other.applyTo(spec);
            }
        };
    }

    /** The settings a chain writes; sizes in dp, or MATCH / WRAP. */
    static final class Spec {
        static final float MATCH = -1F;
        static final float WRAP = -2F;
        float width = WRAP;
        float height = WRAP;
        float minWidth;
        float minHeight;
        float weight;
        boolean scroll;
        boolean insets;
    }
}
