package unnamed;

/** Stand-in for Jetpack Compose's SizeKt: fixed and filling sizes. */
public final class SizeModifiers {
    /** Modifier.fillMaxWidth(). */
    public static final FillModifier FILL_WIDTH = new FillModifier(true, false);

    private SizeModifiers() {}

    /** Modifier.size(width, height) in dp. */
    public static UiModifier size(float width, float height) {
        return new UiModifier() {
            @Override
            void applyTo(Spec spec) {
                spec.width = width;
                spec.height = height;
            }
        };
    }

    /** The 8 dp square that separates two buttons in a row. */
    public static UiModifier gap() {
        return size(8F, 8F);
    }

    /**
     * Modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight) in dp, with the maxima left
     * unbounded (defaults bits 2 and 3): the node wraps its content, and is at least the minimum size.
     */
    public static UiModifier sizeIn(UiModifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, int defaults) {
        // maxWidth, maxHeight and defaults are ignored here, so maxima never bound the node as
        // they do in Compose's sizeIn.
        return modifier.then(new UiModifier() {
            @Override
            void applyTo(Spec spec) {
                spec.minWidth = minWidth;
                spec.minHeight = minHeight;
            }
        });
    }
}
