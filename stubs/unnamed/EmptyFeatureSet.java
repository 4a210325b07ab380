package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** Stand-in for Kotlin's EmptySet (emptySet()): the shared empty, read-only set. */
public final class EmptyFeatureSet extends AbstractSet<String> {
    public static final EmptyFeatureSet INSTANCE = new EmptyFeatureSet();

    private EmptyFeatureSet() {}

    @Override
    public Iterator<String> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
