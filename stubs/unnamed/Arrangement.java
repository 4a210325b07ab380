package unnamed;

/** Stand-in for Jetpack Compose's Arrangement: the gap between children (dp) and where they gather. */
public class Arrangement {
    public final float spacing;
    public final int gravity;

    public Arrangement(float spacing, int gravity) {
        this.spacing = spacing;
        this.gravity = gravity;
    }
}
