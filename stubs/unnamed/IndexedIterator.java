package unnamed;

import java.util.Iterator;

/** Stand-in for Kotlin's IndexingIterator (withIndex()): hands out each item with its index. */
public final class IndexedIterator {
    public final Iterator source;
    private int index;

    public IndexedIterator(Iterator source) {
        this.source = source;
    }

    public Object next() {
        return new IndexedItem(index++, source.next());
    }
}
