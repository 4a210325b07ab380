package unnamed;

import java.util.Iterator;

/** Stand-in for Kotlin's IntProgression/IntRange: first to last (inclusive) by step. */
public final class IntSpan implements IntSequence {
    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntSpanIterator(first, last, step);
    }
}
