/*
 * Unit tests for small toolkit helpers: anchor search and record-field access in SlotTableUtils,
 * equality and hashing of JoinedKey, TextStyleKey and TextIndent, and the min-heap in
 * AwtWordTable. Anchors are built from raw ints, and a negative location counts back from the end
 * of a table of the given size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class ToolkitFragmentsTest {
    private static ArrayList<SourceLocation> anchors(int... locations) {
        ArrayList<SourceLocation> list = new ArrayList<>();
        for (int location : locations) {
            list.add(new SourceLocation(location));
        }
        return list;
    }

    @Test
    public void slotTableFindsAnchorsCountsChildrenAndChecksComposition() {
        // with size 10, -3 stands for 7
        ArrayList<SourceLocation> list = anchors(1, 4, -3);
        // Searching 7 finds the anchor -3 (10 - 3 = 7) at index 2; 5 is absent and would go at
        // index 2, which is reported as -2 - 1 = -3.
        assertEquals(2, SlotTableUtils.binarySearch(list, 7, 10));
        assertEquals(0, SlotTableUtils.binarySearch(list, 1, 10));
        assertEquals(-3, SlotTableUtils.binarySearch(list, 5, 10));
        assertEquals(2, SlotTableUtils.findInsertIndex(list, 5, 10));
        // 9 lies past every anchor, so it inserts at the end, index 3; an empty list inserts at 0.
        assertEquals(3, SlotTableUtils.findInsertIndex(list, 9, 10));
        assertEquals(0, SlotTableUtils.findInsertIndex(anchors(), 9, 10));

        int[] records = new int[10];
        // Records are five ints each, so record 1 spans indices 5..9 and field f is at 5 + f.
        records[6] = 0x70000123; // record 1, field 1: three flag bits at 28..30
        records[9] = 5;          // record 1, field 4
        // With three flag bits set in field 1 and 5 in field 4, childCountAt gives 8.
        assertEquals(8, SlotTableUtils.childCountAt(records, 1));
        // setLowBits replaces the low bits (0x123 becomes 42) and keeps the flag bits at 28..30.
        SlotTableUtils.setLowBits(records, 1, 42);
        assertEquals(0x70000000 | 42, records[6]);

        CompositionNode parent = new CompositionNode();
        assertSame(parent, SlotTableUtils.checkComposition(parent));
        // A null composition is rejected with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> SlotTableUtils.checkComposition(null));
    }

    private enum Side { START, END }

    @Test
    public void valueKeysCompareHashAndPrint() {
        assertEquals(new JoinedKey(2, "a"), new JoinedKey(2, "a"));
        assertNotEquals(new JoinedKey(2, "a"), new JoinedKey(3, "a"));
        // The hash is the first key times 31 plus the second key's hash, with null as 0 (2 · 31 =
        // 62) and the enum END counting 1.
        assertEquals(62, new JoinedKey(2, null).hashCode());
        assertEquals(2 * 31 + 1, new JoinedKey(2, Side.END).hashCode());

        FontFamily font = new FontFamily();
        TextStyleKey key = new TextStyleKey("t", 1f, 0f, 2f, 3f, font, 7L, 0, true);
        TextStyleKey same = new TextStyleKey("t", 1f, 0f, 2f, 3f, font, 7L, 0, true);
        // Each key gets its own id, which equality and hashing ignore; a second FontFamily
        // instance does make keys unequal.
        assertNotEquals(key.id, same.id);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new TextStyleKey("t", 1f, 0f, 2f, 3f, new FontFamily(), 7L, 0, true));
        TextStyleKey nan = new TextStyleKey("t", 1f, 0f, Float.NaN, 3f, font, 7L, 0, true);
        // A NaN field makes two otherwise identical keys unequal.
        assertNotEquals(nan, new TextStyleKey("t", 1f, 0f, Float.NaN, 3f, font, 7L, 0, true));

        assertEquals(TextIndent.ZERO, new TextIndent(TextUnits.sp(0), TextUnits.sp(0)));
        assertNotEquals(TextIndent.ZERO, new TextIndent(TextUnits.sp(0), TextUnits.sp(4)));
    }

    @Test
    public void wordTableHeapKeepsTheSmallestKeyOnTop() {
        AwtWordTable heap = new AwtWordTable();
        // The heap starts with one-slot arrays, so inserting five keys needs them to grow.
        heap.buffer = new long[1];
        heap.positions = new int[1];
        heap.slotIndex = new int[] {1};
        long[] keys = {5, 3, 8, 1, 4};
        int[] handles = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            handles[i] = heap.insert(keys[i]);
            // After each insert the smallest key so far must sit at buffer[0].
            assertEquals(Arrays.stream(keys, 0, i + 1).min().getAsLong(), ((long[]) heap.buffer)[0]);
        }
        assertEquals(5, heap.count);
        // every handle still finds its key after the swaps
        for (int i = 0; i < keys.length; i++) {
            // slotIndex maps a handle to its key's current position in buffer.
            assertEquals(keys[i], ((long[]) heap.buffer)[((int[]) heap.slotIndex)[handles[i]]]);
        }
    }
}
