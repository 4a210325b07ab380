/*
 * Static helpers for a group table kept in an int array with five ints per group, and for a list
 * of SourceLocation entries searched by binary search. binarySearch expects the list to be
 * ascending once negative locations are shifted by size. findInsertIndex turns its result into the
 * index where a location is found or would be inserted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import kotlin.jvm.internal.Intrinsics;

public abstract class SlotTableUtils {
    public static final CompositionNode checkComposition(CompositionNode parent) {
        // Only a null parent reaches the error path, since any non-null CompositionNode passes the
        // instanceof test.
        CompositionNode composition = parent instanceof CompositionNode ? parent : null;
        if (composition != null) {
            return composition;
        }
        RuntimeErrors.report("Inconsistent composition");
        Failures.unreachable();
        return null;
    }

    public static final int binarySearch(ArrayList<SourceLocation> locations, int location, int size) {
        int low = 0;
        int high = locations.size() - 1;
        
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int loc = locations.get(mid).location;
            
            // Negative locations are counted from the end
            if (loc < 0) {
                // For example a location of −2 with size 10 is compared as 8.
                loc += size;
            }
            
            int value = Intrinsics.compare(loc, location);
            
            if (value < 0) {
                low = mid + 1;
            } else if (value <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        
        // A miss returns −(insertion point + 1), which is always negative; for example inserting
        // before index 2 returns −3.
        return -(low + 1);
    }

    public static final int childCountAt(int[] groups, int group) {
        // Group g occupies ints 5g to 5g+4; the result adds the bit count of the second int
        // shifted right by 28 to the fifth int.
        int address = group * 5;
        return Integer.bitCount(groups[address + 1] >> 28) + groups[address + 4];
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    // Stores the value while keeping the top six flag bits
    public static final void setLowBits(int[] groups, int group, int value) {
        int address = (group * 5) + 1;
        // value is ORed in unmasked, so it must fit in the low 26 bits or it will alter the flag
        // bits.
        groups[address] = value | (groups[address] & -67108864);
    }

    public static final int findInsertIndex(ArrayList<SourceLocation> locations, int currentLocation, int size) {
        int index = binarySearch(locations, currentLocation, size);
        // Turns a miss back into its insertion point, so −3 becomes 2; a hit returns the matching
        // index unchanged.
        return index < 0 ? -(index + 1) : index;
    }
}
