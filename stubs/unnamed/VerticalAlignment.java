package unnamed;

/** Stand-in for Jetpack Compose's Alignment.Vertical: where children sit across a row. */
public final class VerticalAlignment {
    /**
     * A gravity, not Compose's align(size, space) function.
     */
    public final int gravity;

    public VerticalAlignment(int gravity) {
        this.gravity = gravity;
    }
}
