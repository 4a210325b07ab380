package unnamed;

/** Stand-in for a keyed node of a node list. */
public final class TreeNode {
    public final Object key;

    public TreeNode(Object key) {
        this.key = key;
    }
}
