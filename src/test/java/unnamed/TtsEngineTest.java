/*
 * End-to-end check of TtsEngine with the real models: preload, normalize Turkish text, derive
 * settings from a speech rate and stream chunks through synthesizeChunks. speak collects the
 * delivered chunks and stores synthesizeChunks' boolean result, which is true when all chunks were
 * delivered and false when the cancel check stopped it. The cancel check turns true once
 * cancelAfter chunks have arrived.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TtsEngineTest {
    /**
     * The long middle sentence is over 300 code points, so it must be split at its commas; the
     * date, time and capitalized words give normalization work.
     */
    private static final String TEXT = "Merhaba, ben Antalia. "
            + "Bu uzun cümle, ses sentezinin metni nasıl parçalara ayırdığını göstermek için yazıldı, "
            + "çünkü üç yüz karakterden uzun cümleler virgüllerden bölünür, her parça ayrı ayrı seslendirilir, "
            + "parçalar sırayla dinleyiciye ulaşır ve aralarına kısa duraklamalar eklenir, "
            + "böylece dinleyen kişi cümlenin nerede bittiğini ve yeni bir fikrin nerede başladığını kolayca anlar. "
            + "Toplantı 14 Mart 2024 saat 15:30'da, Microsoft Teams üzerinden yapılacak. Görüşmek üzere!";

    private static List<AudioChunk> speak(OnnxSpeechSynthesizer synthesizer, String text, SynthesisOverrides overrides,
                                          boolean[] result, int cancelAfter) {
        List<AudioChunk> chunks = new ArrayList<>();
        result[0] = OnnxSpeechSynthesizer.synthesizeChunks(synthesizer, text, overrides,
                () -> chunks.size() >= cancelAfter, chunk -> chunks.add((AudioChunk) chunk), 0);
        return chunks;
    }

    @Test
    public void speaksNormalizedTurkishTextInOrderedChunksWithPauses() {
        Context context = RuntimeEnvironment.getApplication();
        TtsEngine engine = TtsEngine.INSTANCE;
        engine.preload(context);
        OnnxSpeechSynthesizer synthesizer = engine.synthesizer(context);
        String normalized = engine.normalize(context, TEXT);
        // No ASCII digits or capital letters may remain after normalizing.
        assertFalse(normalized, normalized.matches(".*[0-9A-Z].*"));
        // 100 is used as the normal speech rate; 200 further down asks for a faster one.
        SynthesisOverrides normal = TtsEngine.settingsFor(context, synthesizer, 100);
        boolean[] done = new boolean[1];
        List<AudioChunk> chunks = speak(synthesizer, normalized, normal, done, Integer.MAX_VALUE);
        assertTrue(done[0]);
        assertTrue(chunks.size() >= 3);
        StringBuilder spoken = new StringBuilder();
        for (int i = 0; i < chunks.size(); i++) {
            AudioChunk chunk = chunks.get(i);
            // index and count let a consumer order the chunks and know which one is last.
            assertEquals(i, chunk.index);
            assertEquals(chunks.size(), chunk.count);
            assertTrue(chunk.text.codePointCount(0, chunk.text.length()) <= 300);
            spoken.append(i > 0 ? " " : "").append(chunk.text);
            // The synthesized audio is whole 512-sample frames; the rest is the pause after it:
            // 0.12 s (2880 samples) after a sentence end, 0.06 s (1440) after a clause, none at the end.
            int pause = i == chunks.size() - 1 ? 0 : chunk.text.matches(".*[.?!]$") ? 2880 : 1440;
            assertEquals(chunk.text, pause % 512, chunk.samples.length % 512);
        }
        // Rejoining the chunk texts with spaces gives the normalized text back, so splitting loses
        // or changes nothing.
        assertEquals(normalized, spoken.toString());
        // At least one chunk ends mid-sentence, so the comma split really happened.
        assertTrue(chunks.stream().anyMatch(c -> !c.text.matches(".*[.?!]$")));

        // The audio follows the text, not the noise the flow starts from.
        float[] first = chunks.get(0).samples;
        float[] again = speak(synthesizer, normalized, normal, done, 1).get(0).samples;
        // Only the first chunk is made again, and it must match within 1e-3.
        assertArrayEquals(first, again, 1e-3f);
        // A faster speech rate gives shorter audio.
        float[] quick = speak(synthesizer, normalized, TtsEngine.settingsFor(context, synthesizer, 200), done, 1).get(0).samples;
        // At rate 200 the first chunk must be under 70% as long as at rate 100.
        assertTrue(quick.length < first.length * 0.7);

        // A cancel check that turns true stops with false.
        assertEquals(1, speak(synthesizer, normalized, normal, done, 1).size());
        assertFalse(done[0]);
        // Empty and punctuation-only text deliver nothing.
        for (String nothing : new String[]{"", engine.normalize(context, "... !?")}) {
            // Nothing is delivered, yet the result is true because no cancel happened.
            assertTrue(speak(synthesizer, nothing, normal, done, Integer.MAX_VALUE).isEmpty());
            assertTrue(done[0]);
        }
    }
}
