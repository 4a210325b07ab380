/*
 * The fields buffer, positions, slotIndex, freeHead and count mean different things depending on
 * which methods are used. The ByteBuffer constructor parses an AWT1 word table, keeping the block
 * offsets in positions and the start of the word data in freeHead; findWord and getFlags then
 * search that data. insert and swapEntries treat buffer as a long[] min-heap and slotIndex as an
 * int[] handle map with a free list. getNamedComplexColor and getNamedFloat treat buffer as an
 * XmlPullParser and OR changing-configuration bits into count.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.TypedValue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.xmlpull.v1.XmlPullParser;

public final class AwtWordTable {
    
    public int[] positions;
    
    public Object buffer;
    
    public int freeHead;
    public Object slotIndex;
    
    public int count;

    /**
     * Only absolute ByteBuffer gets are used, so the buffer's position is never moved. Layout:
     * "AWT1", u16 language length at 4, language bytes from 6, u8 class count, then each class as
     * a u8 length plus ASCII bytes.
     */
    public AwtWordTable(ByteBuffer awtBuffer) {
        int pointer;
        this.buffer = awtBuffer;
        if (!Intrinsics.areEqual(awtBuffer.order(), ByteOrder.BIG_ENDIAN)) {
            Failures.fail("Failed requirement.");
            throw null;
        }
        byte[] magicBytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            magicBytes[i] = ((ByteBuffer)this.buffer).get(i);
        }
        if (!new String(magicBytes, Charsets.US_ASCII).equals("AWT1")) {
            Failures.fail("not an AWT1 word table");
            throw null;
        }
        int langLen = ((ByteBuffer)this.buffer).getShort(4) & 65_535;
        byte[] langBytes = new byte[langLen];
        for (int i = 0; i < langLen; i++) {
            langBytes[i] = ((ByteBuffer)this.buffer).get(i + 6);
        }
        // the language name is decoded but not kept
        new String(langBytes, Charsets.UTF_8);
        // Example: with a language length of 2, the class count sits at byte 8 and the first class
        // entry starts at 9; one class name of 4 bytes moves pointer to 14.
        int classesCount = ((ByteBuffer)this.buffer).get(langLen + 6) & 0xff;
        pointer = langLen + 7;
        String[] wordClasses = new String[classesCount];
        for (int j = 0; j < classesCount; j++) {
            int classNameLen = ((ByteBuffer)this.buffer).get(pointer) & 0xff;
            byte[] classNameBytes = new byte[classNameLen];
            for (int k = 0; k < classNameLen; k++) {
                classNameBytes[k] = ((ByteBuffer)this.buffer).get(pointer + 1 + k);
            }
            String className = new String(classNameBytes, Charsets.US_ASCII);
            pointer += classNameLen + 1;
            wordClasses[j] = className;
        }
        this.slotIndex = wordClasses;
        // Bytes pointer..pointer+3 are skipped, the u16 entry count is at +4 and the int index
        // count at +6, so this header is 10 bytes long.
        this.count = ((ByteBuffer)this.buffer).getShort(pointer+4) & 65_535;
        int indexCount = ((ByteBuffer)this.buffer).getInt(pointer+6);
        pointer += 10;
        // Dividing the remaining bytes by 4, instead of multiplying indexCount, keeps the check
        // from overflowing on a huge count.
        if (indexCount < 0 || indexCount > (((ByteBuffer)this.buffer).limit() - pointer) / 4) {
            Failures.fail("truncated word table");
            throw null;
        }
        int[] indices = new int[indexCount];
        for (int i = 0; i < indexCount; i++) {
            indices[i] = ((ByteBuffer)this.buffer).getInt(i * 4 + pointer);
        }
        this.positions = indices;
        pointer += indexCount * 4;

        // dataSize is only used for the bounds check below; freeHead marks where the word data
        // begins, and findWord adds the index offsets to it.
        int dataSize = ((ByteBuffer)this.buffer).getInt(pointer);
        pointer += 4;
        this.freeHead = pointer;
        if (dataSize < 0 || dataSize > ((ByteBuffer)this.buffer).limit() - pointer) {
            Failures.fail("truncated word table");
            throw null;
        }
    }
    
    /**
     * Adds key to the heap and returns a handle that stays tied to this key while swaps move it;
     * slotIndex[handle] gives its current slot. Requires buffer to be a long[] and slotIndex an
     * int[].
     */
    public final int insert(long key) {
        int newCap;
        int size = this.count + 1;
        long[] slots = (long[]) this.buffer;
        int cap = slots.length;
        // Keys and positions grow together, doubling, so both always share one capacity.
        if ((size) > cap) {
            newCap = 2 * cap;
            long[] newSlots = new long[newCap];
            int[] newPositions = new int[newCap];
            ArraysKt.copyInto(slots, newSlots, 0, 0, slots.length);
            ArraysKt.copyInto(this.positions, newPositions, 0, 0, this.positions.length);
            this.buffer = newSlots;
            this.positions = newPositions;
            slots = newSlots;
        }
        
        int slotIdx = this.count;
        this.count = size;
        
        int[] indexArr = (int[]) this.slotIndex;
        int indexCap = indexArr.length;
        // freeHead at or past the end means the free list is exhausted. Example: capacity 4 and
        // freeHead 4 gives a new array of 8 where entries 4..7 hold 5..8; copying the old 4
        // entries over keeps existing handles and links.
        if (this.freeHead >= indexCap) {
            newCap = 2 * indexCap;
            indexArr = new int[newCap];
            
            for (int i = 0; i < newCap; i++) {
                indexArr[i] = i + 1;
            }
            ArraysKt.copyInto((int[]) this.slotIndex, indexArr, 0, 0, indexCap);
            this.slotIndex = indexArr;
        }
        
        int handle = this.freeHead;
        // Pops the handle off the free list: each free entry holds the index of the next free one.
        this.freeHead = indexArr[handle];
        
        slots[slotIdx] = key;
        this.positions[slotIdx] = handle;
        // Keeps positions[slot] == handle and slotIndex[handle] == slot.
        indexArr[handle] = slotIdx;
        
        int currentIdx = slotIdx;
        while (currentIdx > 0) {
            // Parent of slot i is (i-1)/2; for example slot 4 gives 1 and slot 1 gives 0.
            int parentIdx = ((currentIdx + 1) >> 1) - 1;
            
            long currentKey = slots[currentIdx];
            long parentKey = slots[parentIdx];
            
            // Stops on ties too, so equal keys are not swapped and the root holds the smallest
            // key.
            if (ComparisonsKt.compareValues(parentKey, currentKey) <= 0) {
                break;
            }
            
            this.swapEntries(parentIdx, currentIdx);
            currentIdx = parentIdx;
        }
        
        return handle;
    }
    /**
     * Returns the flags byte that findWord's offset points to; a missing word and a word stored
     * with flags 0 both give 0.
     */
    public int getFlags(String word) {
        int offset = findWord(word);
        if (offset < 0) return 0;
        return ((ByteBuffer) buffer).get(offset) & 0xFF;
    }
    
    /**
     * Returns the absolute offset of the flags byte just after the matching word, or -1. Only 1 to
     * 255 characters from a-z and 0-9 are accepted, since the needle is compared as raw bytes.
     */
    public int findWord(String word) {
        int wordsStart = freeHead;
        int[] offsets = positions;
        ByteBuffer buf = (ByteBuffer) buffer;
        int wordLen = word.length();
        
        if (wordLen == 0 || wordLen > 255) return -1;
        byte[] needle = new byte[wordLen];
        for (int i = 0; i < wordLen; i++) {
            char c = word.charAt(i);
            if (('a' <= c && c <= 'z') || ('0' <= c && c <= '9')) {
                needle[i] = (byte) c;
            } else {
                return -1;
            }
        }
        
        // binary search
        int lo = 0;
        int hi = offsets.length - 1;
        int matchEntryIdx = -1;
        
        // Each index offset points to an entry whose bytes are read in full from entryStart+2,
        // with no earlier word applied. The search keeps the last such entry that sorts at or
        // before the word (byte order, shorter first on a shared prefix).
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int entryStart = wordsStart + offsets[mid];
            int stored = buf.get(entryStart + 1) & 0xFF;
            int pos = entryStart + 2;
            int n = Math.min(stored, wordLen);
            int cmp = stored - wordLen;
            for (int i = 0; i < n; i++) {
                int sb = buf.get(pos + i) & 0xFF;
                int nb = needle[i] & 0xFF;
                if (sb != nb) {
                    cmp = sb - nb;
                    break;
                }
            }
            
            if (cmp <= 0) {
                matchEntryIdx = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        
        // The word sorts before the first indexed entry, so it cannot be present.
        if (matchEntryIdx < 0) return -1;
        
        // decode prefix-compressed entries until we hit the match
        byte[] prev = new byte[256];
        int cursor = wordsStart + offsets[matchEntryIdx];
        int nextIdx = matchEntryIdx + 1;
        // The scan stops at the next indexed entry, or for the last one at the buffer limit or
        // after count entries.
        int limit = (nextIdx < offsets.length) ? (wordsStart + offsets[nextIdx]) : -1;
        
        for (int i = 0; i < count; i++) {
            if (limit >= 0 && cursor >= limit) break;
            if (cursor >= buf.limit()) break;
            
            // Each entry keeps the first prefixLen bytes of the previous word and appends
            // suffixLen new bytes. Example: after "cart", prefix 3 with suffix "e" rebuilds
            // "care".
            int prefixLen = buf.get(cursor) & 0xFF;
            int suffixLen = buf.get(cursor + 1) & 0xFF;
            for (int j = 0; j < suffixLen; j++) {
                prev[prefixLen + j] = buf.get(cursor + 2 + j);
            }
            int storedLen = prefixLen + suffixLen;
            cursor += 2 + suffixLen;
            
            int n = Math.min(storedLen, wordLen);
            int cmp = 0;
            for (int j = 0; j < n; j++) {
                int a = prev[j] & 0xFF;
                int b = needle[j] & 0xFF;
                if (a != b) {
                    cmp = a - b;
                    break;
                }
            }
            if (cmp == 0) cmp = storedLen - wordLen;
            
            if (cmp == 0) return cursor;
            // Entries are sorted, so once a stored word sorts after the needle the word is absent.
            if (cmp > 0) return -1;
            
            int flags = buf.get(cursor);
            cursor++;
            // Flag bit 4 means an extra field follows: a length byte and that many bytes, skipped
            // to reach the next entry.
            if ((flags & 4) != 0) {
                cursor += 1 + (buf.get(cursor) & 0xFF);
            }
        }
        return -1;
    }

    /**
     * Every path ORs the array's changing configurations into count before returning. An absent
     * attribute, or a resource that fails to inflate or inflates to null, gives
     * ComplexColorHolder(null, 0).
     */
    public ComplexColorHolder getNamedComplexColor(TypedArray array, Resources.Theme theme, String name, int index) {
        ComplexColorHolder color;
        if (AndroidSupport.hasAttribute((XmlPullParser) buffer, name)) {
            TypedValue value = new TypedValue();
            array.getValue(index, value);
            int type = value.type;
            // plain color values are stored inline
            if (type >= 28 && type <= 31) {
                int data = value.data;
                color = new ComplexColorHolder(null, data);
                addChangingConfigurations(array.getChangingConfigurations());
                return color;
            }
            Resources resources = array.getResources();
            int resourceId = array.getResourceId(index, 0);
            try {
                color = ComplexColorHolder.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                // The exception is logged and swallowed, so the caller gets the default holder
                // below instead.
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                color = null;
            }
            if (color != null) {
                addChangingConfigurations(array.getChangingConfigurations());
                return color;
            }
        }
        color = new ComplexColorHolder(null, 0);
        addChangingConfigurations(array.getChangingConfigurations());
        return color;
    }

    /**
     * Returns defaultValue when the parser lacks the attribute; the configuration bits are merged
     * either way.
     */
    public float getNamedFloat(TypedArray array, String name, int index, float defaultValue) {
        float result = AndroidSupport.hasAttribute((XmlPullParser) buffer, name) ? array.getFloat(index, defaultValue) : defaultValue;
        addChangingConfigurations(array.getChangingConfigurations());
        return result;
    }
    
    /**
     * Swaps two heap slots and repoints slotIndex for both handles so each handle still finds its
     * key.
     */
    public void swapEntries(int i, int j) {
        long[] slots = (long[]) buffer;
        int[] pos = positions;
        int[] idx = (int[]) slotIndex;
        
        long tmp = slots[i];
        slots[i] = slots[j];
        slots[j] = tmp;
        
        int t = pos[i];
        pos[i] = pos[j];
        pos[j] = t;
        
        idx[pos[i]] = i;
        idx[pos[j]] = j;
    }

    /**
     * Here count serves as an accumulated bit mask; bits are only ever added.
     */
    public final void addChangingConfigurations(int configurations) {
        this.count |= configurations;
    }

    /**
     * Leaves all fields null or zero; callers must assign the arrays or parser a method casts
     * before using it.
     */
    public AwtWordTable() {}
}
