package unnamed;

import java.util.Set;

/** Stand-in for the set of keys a node list leaves out (the keys already placed). */
public final class NodeFilter {
    public final Set<Object> keys;

    public NodeFilter(Set<Object> keys) {
        this.keys = keys;
    }
}
