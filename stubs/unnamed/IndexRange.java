package unnamed;

/** Stand-in for Kotlin's IntRange: the closed range first..last. */
public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
