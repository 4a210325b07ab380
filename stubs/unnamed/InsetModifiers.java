package unnamed;

/** Stand-in for Jetpack Compose's WindowInsetsPaddingKt: padding by the system bars (safeDrawingPadding). */
public final class InsetModifiers {
    private InsetModifiers() {}

    public static UiModifier insetsPadding(UiModifier modifier) {
        return modifier.then(new UiModifier() {
            @Override
            void applyTo(Spec spec) {
                spec.insets = true;
            }
        });
    }
}
