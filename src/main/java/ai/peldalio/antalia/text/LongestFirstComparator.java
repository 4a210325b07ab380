/*
 * Orders strings by length, longest first, either as plain strings or as map-entry keys. Equal
 * lengths compare as 0, so a stable sort keeps their earlier order.
 */
package ai.peldalio.antalia.text;

import java.util.Comparator;
import java.util.Map;

/** Kind 1: words, longest first. Kind 2: map entries by key length, longest first. */
public final class LongestFirstComparator implements Comparator {
    public final byte kind;

    public LongestFirstComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 2) {
            a = ((Map.Entry) a).getKey();
            b = ((Map.Entry) b).getKey();
        }
        // b's length comes first to make the order descending. For example, "c++" sorts before
        // "c".
        return Integer.compare(((String) b).length(), ((String) a).length());
    }
}
