package unnamed;

/** Stand-in for Jetpack Compose's SemanticsConfiguration: no node here adds properties, so it holds none. */
public final class NodeInfo {
    public static final NodeInfo EMPTY = new NodeInfo();
}
