package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

/**
 * Stand-in for Kotlin's DelimitedRangesSequence: the ranges of input between the delimiters that
 * the finder returns, including empty ones at the ends.
 */
public final class DelimitedRanges implements Iterable {
    public final CharSequence input;
    public final Function2 finder;

    public DelimitedRanges(CharSequence input, Function2 finder) {
        this.input = input;
        this.finder = finder;
    }

    @Override
    public Iterator iterator() {
        ArrayList ranges = new ArrayList();
        int start = 0;
        int searchFrom = 0;
        while (searchFrom <= input.length()) {
            Pair match = (Pair) finder.invoke(input, searchFrom);
            if (match == null) {
                break;
            }
            int index = (Integer) match.getFirst();
            int length = (Integer) match.getSecond();
            ranges.add(new IndexRange(start, index - 1));
            start = index + length;
            // An empty delimiter must still move the search on.
            searchFrom = start + (length == 0 ? 1 : 0);
        }
        ranges.add(new IndexRange(start, input.length() - 1));
        return ranges.iterator();
    }
}
