package unnamed;

import java.util.Iterator;

/** Stand-in for Kotlin's Sequence.asIterable: an Iterable over a sequence. */
public final class IterableSequence implements Iterable {
    public final Iterable sequence;

    public IterableSequence(Iterable sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
