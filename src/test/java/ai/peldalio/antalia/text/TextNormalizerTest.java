/*
 * Unit tests for the text normalizer: full normalization to lower-case Turkish spoken text, the
 * vocabulary filter, whole-word replacement rules and the bounded rule cache. The transliterator
 * and the replacement rules are reached through the normalizer's engine field, so they run with
 * the same tables that normalize uses.
 */
package ai.peldalio.antalia.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import org.junit.Test;

public class TextNormalizerTest {
    private final TextNormalizer normalizer = new TextNormalizer();
    /**
     * Taken from the same instance's engine, so these calls match normalize's behavior.
     */
    private final TurkishTransliterator transliterator = normalizer.engine.transliterator;

    @Test
    public void normalizeReadsEnglishWordsTheUrlAndNumbersInTurkish() {
        // The time 9:05 with the suffix 'te becomes nine, zero, five with the locative attached,
        // and 2 km becomes the full unit word. A web address is read with dabılyu for each w and
        // nokta for each dot, and the whole result is lower-case.
        assertEquals("yarın gugıl mit'te ayfon ile vatsap mesajı attım, dabılyu dabılyu dabılyu nokta egzampıl"
                        + " nokta kom adresine bak. saat dokuz sıfır beşte iki kilometre koştum.",
                normalizer.normalize("Yarın Google Meet'te iPhone ile WhatsApp mesajı attım, www.example.com"
                        + " adresine bak. Saat 9:05'te 2 km koştum."));
        // A table word that is also Turkish (flag 1) stays as written.
        assertEquals("yeni bir video yükledim", normalizer.normalize("Yeni bir video yükledim"));
    }

    @Test
    public void cleanTextKeepsTheVocabularyFixesPunctuationSpacingAndCollapsesSpace() {
        // Upper-case letters, digits and quotes are outside the vocabulary; dashes and the ellipsis
        // become plain marks.
        assertEquals("erhaba, dünya! asılsın? ok iyi. - tamam;değil",
                TextNormalizer.cleanText("Merhaba ,  dünya!\tNasılsın ?  “Çok” iyi… 42 — tamam;değil"));
    }

    @Test
    public void replacementRulesMatchWholeWordsInAnyCase() {
        TransformRules rules = normalizer.engine.replacements;
        // A spoken form replaces the token whatever its case; a token inside a longer word is left.
        assertEquals("vatsap vatsap whatsapplar si plas plas",
                transliterator.transliterate("WHATSAPP WhatsApp whatsapplar C++", rules, false));
        // A spoken form that differs only in case keeps the word as written; when converting, an
        // English word's I is dotted.
        assertEquals("İNSTAGRAM TikTok", transliterator.transliterate("INSTAGRAM TikTok", rules, true));
        assertEquals("INSTAGRAM TikTok", transliterator.transliterate("INSTAGRAM TikTok", rules, false));
    }

    @Test
    public void ruleCacheDropsTheLeastRecentlyUsedBeyondSixtyFourEntries() {
        // Access order is on, so the get of k0 makes it the most recent entry.
        BoundedRuleCache cache = new BoundedRuleCache(16, 0.75f, true);
        TransformRules rules = new TransformRules(Map.of("a", "b"));
        for (int i = 0; i < 64; i++) cache.put(List.of("k" + i), rules);
        cache.get(List.of("k0"));
        // The 65th key evicts the eldest, which after the read is k1 rather than k0, so the size
        // stays 64.
        cache.put(List.of("k64"), rules);
        assertEquals(64, cache.size());
        assertTrue(cache.containsKey(List.of("k0")));
        assertFalse(cache.containsKey(List.of("k1")));
    }
}
