package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a snapshot list of nodes that tells a flow collector about its changes. */
public final class NodeList {
    public final List<TreeNode> nodes = new ArrayList<>();
    public final FlowCollector changes;

    public NodeList(FlowCollector changes) {
        this.changes = changes;
    }

    public void insert(int index, TreeNode node) {
        nodes.add(index, node);
    }
}
