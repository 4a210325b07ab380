/*
 * Fills a caller-owned set with code points, and for case-insensitive use also adds what
 * CaseFoldPatterns.foldCaseVariants returns for each one. The set is shared with the caller and
 * only grows.
 */
package ai.peldalio.antalia.text;

import java.util.Set;
import java.util.function.IntConsumer;

/** Adds each code point to the set and, when case-insensitive, its case variants as well. */
public final class CodePointCollector implements IntConsumer {
    public final boolean caseInsensitive;
    public final Set<Integer> codePoints;

    public CodePointCollector(boolean caseInsensitive, Set<Integer> codePoints) {
        this.caseInsensitive = caseInsensitive;
        this.codePoints = codePoints;
    }

    @Override
    public void accept(int cp) {
        codePoints.add(cp);
        if (caseInsensitive) {
            // The code point goes in wrapped as a one-element array. The set drops any variant
            // already present, including the code point itself.
            for (int variant : CaseFoldPatterns.foldCaseVariants(new int[]{cp})) {
                codePoints.add(variant);
            }
        }
    }
}
