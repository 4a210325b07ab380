package unnamed;

/** Stand-in for Jetpack Compose's Modifier.Companion: the empty modifier chain. */
public final class EmptyModifier extends UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {}

    @Override
    void applyTo(Spec spec) {
    }
}
