package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

/**
 * Stand-in for the lambda Kotlin's rangesDelimitedBy passes on (kind 1): from a start index, the
 * earliest delimiter occurrence as Pair(index, length), or null when none is left.
 */
public final class DelimiterLambda implements Function2 {
    public final List delimiters;

    public DelimiterLambda(List delimiters, byte kind) {
        this.delimiters = delimiters;
    }

    @Override
    public Object invoke(Object text, Object start) {
        String s = text.toString();
        int bestIndex = -1;
        int bestLength = 0;
        for (Object item : delimiters) {
            String delimiter = (String) item;
            int index = s.indexOf(delimiter, (Integer) start);
            if (index >= 0 && (bestIndex < 0 || index < bestIndex)) {
                bestIndex = index;
                bestLength = delimiter.length();
            }
        }
        return bestIndex < 0 ? null : new Pair(bestIndex, bestLength);
    }
}
