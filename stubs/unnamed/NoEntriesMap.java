package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** Stand-in for Kotlin's EmptyMap (emptyMap()): the shared empty, read-only map. */
public final class NoEntriesMap extends AbstractMap<Object, Object> {
    public static final NoEntriesMap INSTANCE = new NoEntriesMap();

    private NoEntriesMap() {}

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
