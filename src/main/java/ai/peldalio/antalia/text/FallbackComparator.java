/*
 * Orders values with the LongestFirstComparator first and, only when it reports a tie, by natural
 * String order, so tied values still get a fixed order; on a tie both arguments must be Strings.
 */
package ai.peldalio.antalia.text;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;


/** Birincil karşılaştırıcının eşit bulduğu dizeleri ikinci bir karşılaştırmayla sıralar. */
public final class FallbackComparator implements Comparator {
    public final LongestFirstComparator primary;

    public FallbackComparator(LongestFirstComparator primary) { this.primary = primary; }

    @Override
    public final int compare(Object a, Object b) {
        int result = primary.compare(a, b);
        if (result != 0) return result;
        return ComparisonsKt.compareValues((String) a, (String) b);
    }
}
