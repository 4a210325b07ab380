package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Stand-in for Kotlin's SetBuilder (buildSet { }): an insertion-ordered set over a BackingMap that
 * refuses changes once the map is read-only; EMPTY is the shared empty set.
 */
public final class WordSet extends AbstractSet<Object> {
    public static final WordSet EMPTY = new WordSet();

    static {
        EMPTY.backing.readOnly = true;
    }

    public final BackingMap backing = new BackingMap();

    @Override
    public boolean add(Object item) {
        return backing.addKey(item);
    }

    @Override
    public Iterator<Object> iterator() {
        final Iterator<Object> keys = backing.keys();
        // Lacks remove, so removing throws UnsupportedOperationException, whereas Kotlin's
        // SetBuilder removes while writable.
        return new Iterator<Object>() {
            @Override public boolean hasNext() { return keys.hasNext(); }
            @Override public Object next() { return keys.next(); }
        };
    }

    @Override
    public int size() {
        return backing.size;
    }
}
