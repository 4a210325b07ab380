package unnamed;

import java.util.Iterator;

/** Stand-in for Kotlin's IntProgression as an Iterable<Int>. */
public interface IntSequence extends Iterable<Integer> {
    @Override
    Iterator<Integer> iterator();
}
