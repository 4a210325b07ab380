package unnamed;

import java.util.Collection;

/** Stand-in for Kotlin's Collection<Int>.toIntArray() (CollectionsKt). */
public final class ArrayConversions {
    private ArrayConversions() {}

    /** The items in iteration order as an int array. */
    public static int[] toIntArray(Collection<Integer> items) {
        int[] out = new int[items.size()];
        int i = 0;
        for (Integer item : items) {
            out[i++] = item;
        }
        return out;
    }
}
