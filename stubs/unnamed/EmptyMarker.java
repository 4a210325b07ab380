package unnamed;

/** Stand-in for Jetpack Compose's Composer.Empty: the value of a slot nothing was remembered in. */
public final class EmptyMarker {
    EmptyMarker() {}

    @Override
    public String toString() {
        return "Empty";
    }
}
