package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Stand-in for Kotlin's EmptyList: the shared read-only empty list. */
public final class EmptyItems extends AbstractList implements RandomAccess {
    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {}

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
