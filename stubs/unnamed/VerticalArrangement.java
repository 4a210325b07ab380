package unnamed;

/** Stand-in for Jetpack Compose's Arrangement.Vertical. */
public class VerticalArrangement extends Arrangement {
    public VerticalArrangement(float spacing, int gravity) {
        super(spacing, gravity);
    }
}
