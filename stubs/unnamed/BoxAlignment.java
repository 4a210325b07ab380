package unnamed;

/** Stand-in for Jetpack Compose's two-dimensional Alignment: where a box puts its content, as an Android gravity. */
public final class BoxAlignment {
    public final int gravity;

    public BoxAlignment(int gravity) {
        this.gravity = gravity;
    }
}
