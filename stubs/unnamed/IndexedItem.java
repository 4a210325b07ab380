package unnamed;

/** Stand-in for Kotlin's IndexedValue: an item and its index. */
public final class IndexedItem {
    public final int index;
    public final Object value;

    public IndexedItem(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
