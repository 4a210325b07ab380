/*
 * Inverts Character.toLowerCase across the whole code-point range in one pass. The result is a
 * HashMap from each lowercase code point to an int array of the code points that lower to it. Only
 * code points whose lowercase differs from themselves are entered, so a key is only ever a
 * lowercase target. The scan covers every code point, about 1.1 million of them.
 */
package ai.peldalio.antalia.text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Builds the reverse of the lowercase relation: each lowercase code point mapped to the code
 * points that lower-case to it (for example i to I and İ).
 */
public final class ReverseCaseMapLoader implements Function0 {
    public ReverseCaseMapLoader(byte kind) {
    }

    @Override
    public Object invoke() {
        HashMap<Integer, List<Integer>> lists = new HashMap<>();
        for (int cp = 0; cp <= Character.MAX_CODE_POINT; cp++) {
            int lower = Character.toLowerCase(cp);
            if (lower != cp) {
                // Code points are visited in ascending order, so each list comes out sorted. For
                // example, i lists I (0x49) before İ (0x130).
                lists.computeIfAbsent(lower, k -> new ArrayList<>()).add(cp);
            }
        }
        // Twice the entry count keeps the default 0.75 load factor from forcing a rehash while the
        // map fills.
        HashMap<Integer, int[]> map = new HashMap<>(lists.size() * 2);
        for (Map.Entry<Integer, List<Integer>> entry : lists.entrySet()) {
            map.put(entry.getKey(), CollectionsKt.toIntArray(entry.getValue()));
        }
        return map;
    }
}
