package unnamed;

/** Stand-in for Jetpack Compose's DrawScope: where a draw block draws. */
public class DrawTarget {
}
