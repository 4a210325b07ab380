package unnamed;

/** Stand-in for Kotlin's Pair: two values, read as key and value. */
public final class WordPair {
    public final Object key;
    public final Object value;

    public WordPair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
