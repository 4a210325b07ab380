/*
 * Checks the Turkish transliterator and its word table, using the instance that a fresh
 * TextNormalizer builds. The table tests go through findWord and getFlags, and they read phoneme
 * lists straight from the table's buffer. The other tests pass whole strings to convertWords or
 * transliterate and compare the text that comes back.
 */
package ai.peldalio.antalia.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;
import unnamed.AwtWordTable;

public class TurkishTransliteratorTest {
    /**
     * Taken from TextNormalizer's engine, so the tests use the same transliterator and lexicon
     * that the normalizer holds.
     */
    private final TurkishTransliterator transliterator = new TextNormalizer().engine.transliterator;
    private final AwtWordTable table = transliterator.lexicon;

    /**
     * Reads a word's phonemes from the raw buffer. The byte just after the position findWord
     * returns gives the count, and each following byte is an index into slotIndex; for meet that
     * is 3 bytes naming M, IY1 and T. Use it only for words that findWord finds.
     */
    private String[] phonemes(String word) {
        ByteBuffer data = (ByteBuffer) table.buffer;
        int at = table.findWord(word);
        String[] out = new String[data.get(at + 1)];
        for (int i = 0; i < out.length; i++) out[i] = ((String[]) table.slotIndex)[data.get(at + 2 + i)];
        return out;
    }

    @Test
    public void wordTableFindsWordsInEveryBlockAndRejectsOthers() {
        // First block (its head word and a prefix-compressed one), a middle block, the last block.
        assertEquals(4, table.getFlags("about"));
        assertEquals(5, table.getFlags("ad"));
        assertArrayEquals(new String[] {"M", "IY1", "T", "IH0", "NG"}, phonemes("meeting"));
        assertArrayEquals(new String[] {"M", "IY1", "T"}, phonemes("meet"));
        assertArrayEquals(new String[] {"W", "AA1", "T", "S", "AE2", "P"}, phonemes("whatsapp"));
        assertEquals(4, table.getFlags("zoom"));
        // Flags without phonemes, and a word with a digit.
        assertEquals(2, table.getFlags("ikea"));
        // mp3 has flags 0 but is still found, so a zero flag value does not mean absent; presence
        // is judged by findWord's result.
        assertEquals(0, table.getFlags("mp3"));
        assertEquals(true, table.findWord("mp3") >= 0);
        // Absent: before the first word, between two words, after the last; outside a-z0-9.
        for (String word : new String[] {"aa", "meets", "zzz", "", "Google", "café", "e-mail"}) {
            assertEquals(word, -1, table.findWord(word));
        }
        // A four-byte buffer tagged AWT0 is refused, and so is one tagged AWT1 in little-endian
        // order; both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new AwtWordTable(ByteBuffer.wrap("AWT0".getBytes())));
        assertThrows(IllegalArgumentException.class,
                () -> new AwtWordTable(ByteBuffer.wrap("AWT1".getBytes()).order(ByteOrder.LITTLE_ENDIAN)));
    }

    @Test
    public void acronymsAreKeptOrSpelledAndMixedCaseWordsSplit() {
        // A short all-caps word stays for normalizeText; inside a mixed word it is spelled letter by
        // letter, and a longer all-caps word is read from the table.
        assertEquals("NASA'ya Eyç Ti Ti Pi Sörvır Es İ O Sörvır Yutub",
                transliterator.convertWords("NASA'ya HTTPServer SEOServer YOUTUBE"));
        // Mixed case: an "i" part joins the next; a word with a part not in the table is kept.
        assertEquals("Ayfon Vats Ep PlayStation", transliterator.convertWords("iPhone WhatsApp PlayStation"));
    }

    @Test
    public void flagsDecideWhatIsConverted() {
        // 4: has phonemes; 1: also Turkish; 2: never converted, but an English I gets its dot;
        // words not in the table stay.
        assertEquals("Gugıl Her ten İstanbul ikea Ankara",
                transliterator.convertWords("Google Her ten Istanbul ikea Ankara"));
    }

    @Test
    public void emailsAreLowerCasedAndUrlsKept() {
        // The address is lower-cased in full and the URL keeps its case, while the bare Google
        // after them is still converted to Gugıl.
        assertEquals("Yaz: ali.veli@example.com ya da www.Google.com/Meet, Gugıl",
                transliterator.transliterate("Yaz: Ali.Veli@Example.COM ya da www.Google.com/Meet, Google",
                        new TransformRules(java.util.Map.of()), true));
    }
}
