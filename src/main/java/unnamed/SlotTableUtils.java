package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import kotlin.jvm.internal.Intrinsics;

public abstract class SlotTableUtils {
    public static final CompositionNode checkComposition(CompositionNode parent) {
        // Only a null parent fails this check and reaches the error report.
        Object obj = parent instanceof CompositionNode ? parent : null;
        if (obj != null) {
            return (CompositionNode) obj;
        }
        RuntimeErrors.report("Inconsistent composition");
        Failures.unreachable();
        return null;
    }

    /**
     * Expects locations sorted after negative ones are shifted by size; for example, with size 10,
     * location -3 counts as 7. A miss returns -(insertion point + 1).
     */
    public static final int binarySearch(ArrayList<SourceLocation> arrayList, int location, int size) {
        int i = 0;
        int i2 = arrayList.size() - 1;
        
        while (i <= i2) {
            // The unsigned shift keeps the midpoint non-negative even if the sum overflows.
            int i3 = (i + i2) >>> 1;
            SourceLocation sourceLocation = arrayList.get(i3);
            int loc = sourceLocation.location;
            
            // Negative locations are counted from the end
            if (loc < 0) {
                loc += size;
            }
            
            int value = Intrinsics.compare(loc, location);
            
            if (value < 0) {
                i = i3 + 1;
            } else if (value <= 0) {
                return i3;
            } else {
                i2 = i3 - 1;
            }
        }
        
        return -(i + 1);
    }

    public static final int childCountAt(int[] arr, int i) {
        // Each record spans five ints. The count adds field 4 to the set bits of field 1 shifted
        // right by 28.
        int mIndex = i * 5;
        int fromIndex2 = arr[mIndex + 4];
        return Integer.bitCount(arr[mIndex + 1] >> 28) + fromIndex2;
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    // Stores the value while keeping the top six flag bits
    public static final void setLowBits(int[] iArr, int i, int i2) {
        int mIndex = (i * 5) + 1;
        int i4 = iArr[mIndex];
        // i2 is ORed in unmasked, so it must fit in the low 26 bits or it will alter the flag
        // bits.
        iArr[mIndex] = i2 | (i4 & -67108864);
    }

    public static final int findInsertIndex(ArrayList<SourceLocation> arr, int currentLocation, int size) {
        int index = binarySearch(arr, currentLocation, size);
        // Maps a miss back to its insertion point; for example, -3 becomes 2.
        return index < 0 ? -(index + 1) : index;
    }
}
