package unnamed;

/** Stand-in for Kotlin's `to` infix (TuplesKt.to): a WordPair of the two values. */
public final class Pairs {
    private Pairs() {}

    public static WordPair of(Object first, Object second) {
        return new WordPair(first, second);
    }
}
