package unnamed;

/** Stand-in for Jetpack Compose's geometry Rect. */
public class BoundsRect {
}
