package unnamed;

/** Stand-in for Jetpack Compose's Composer.Companion: the empty-slot marker. */
public final class ComposerConstants {
    public static final EmptyMarker EMPTY = new EmptyMarker();

    private ComposerConstants() {}
}
