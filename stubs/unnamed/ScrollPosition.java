package unnamed;

/** Stand-in for Jetpack Compose's ScrollState: the scroll offset a scrolling container keeps. */
public final class ScrollPosition {
    public int value;
}
