package unnamed;

/** Stand-in for Jetpack Compose's Arrangement.Horizontal. */
public class HorizontalArrangement extends Arrangement {
    public HorizontalArrangement(float spacing, int gravity) {
        super(spacing, gravity);
    }
}
