package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Jetpack Compose's SemanticsConfiguration: a node's semantics properties by key. */
public final class NodeInfo {
    public static final NodeInfo EMPTY = new NodeInfo(Collections.emptyMap());

    public final Map<String, Object> values;

    public NodeInfo() {
        this(new LinkedHashMap<>());
    }

    private NodeInfo(Map<String, Object> values) {
        this.values = values;
    }
}
