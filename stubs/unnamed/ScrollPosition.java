package unnamed;

/** Stand-in for Jetpack Compose's ScrollState; the ScrollView that verticalScroll wraps keeps the offset. */
public final class ScrollPosition {
}
