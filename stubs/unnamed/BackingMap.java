package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Stand-in for Kotlin's MapBuilder as a SetBuilder uses it: insertion-ordered keys, a public size
 * and a read-only flag set when the builder is frozen.
 */
public final class BackingMap {
    private final LinkedHashMap<Object, Boolean> map = new LinkedHashMap<>();
    public int size;
    public boolean readOnly;

    /** Throws UnsupportedOperationException once the builder is frozen. */
    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean addKey(Object key) {
        checkMutable();
        boolean added = map.put(key, Boolean.TRUE) == null;
        size = map.size();
        return added;
    }

    public Iterator<Object> keys() {
        return map.keySet().iterator();
    }
}
