/*
 * Checks SignalMath's helpers and AudioPostProcessor against hand-computed values: an inverse STFT
 * of a pure tone's spectrum, durations quantized from log-durations, sentences packed into chunks
 * of at most 300 code points, a shelving filter's gain at DC and Nyquist, and a peak gain that
 * steps down and carries over between process calls.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class SignalMathTest {
    /**
     * Natural logs picked so that e^x divided by the scale lands exactly on .5 values, which tests
     * half-to-even rounding.
     */
    private static final float LN3 = (float) Math.log(3), LN5 = (float) Math.log(5), LN9 = (float) Math.log(9);

    @Test
    public void inverseStftTurnsTheHannSpectrumOfAToneBackIntoTheTone() {
        // cos(2π·64·n/2048 + 0.7), 750 Hz at 24 kHz; with a periodic Hann window its spectrum is
        // N/4 at bin 64 and -N/8 at bins 63 and 65, the same in every frame (16 periods per hop).
        int frames = 8;
        // Bins are stored bin-major: bin k of frame f sits at k * frames + f, for 1025 bins of a
        // 2048-point transform.
        float[] re = new float[1025 * frames];
        float[] im = new float[1025 * frames];
        // Pairs of bin index and magnitude: 512 = 2048/4 and -256 = -2048/8, each rotated by the
        // phase 0.7 into re and im.
        double[] bins = {63, -256, 64, 512, 65, -256};
        for (int i = 0; i < bins.length; i += 2) {
            for (int f = 0; f < frames; f++) {
                re[(int) bins[i] * frames + f] = (float) (bins[i + 1] * Math.cos(0.7));
                im[(int) bins[i] * frames + f] = (float) (bins[i + 1] * Math.sin(0.7));
            }
        }
        float[] audio = SignalMath.inverseStft(re, im, frames);
        // Each frame adds a 512-sample hop, so 8 frames give 4096 samples.
        assertEquals(frames * 512, audio.length);
        for (int n = 0; n < audio.length; n++) {
            // The tone must come back in all but the last hop, whose 512 samples are expected to
            // be zero.
            double expected = n < audio.length - 512 ? Math.cos(2 * Math.PI * 64 * n / 2048 + 0.7) : 0;
            assertEquals("sample " + n, expected, audio[n], 1e-4);
        }
    }

    @Test
    public void quantizeRoundsHalfToEvenClampsAndStretchesRepeatedTokens() {
        // e^ln5/2 = 2.5 -> 2, e^ln3/2 = 1.5 -> 2, e^ln9/2 = 4.5 -> 4
        int[] tokens = {1, 20, 21, 22, 2};
        // Token 1 gets 2.5 → 2, token 20 gets 1.5 → 2, token 21 gets 4.5 → 4, token 22's e^-10/2
        // is raised to 1, and the end token's e^10/2 is cut down to the maximum 6.
        assertArrayEquals(new int[]{2, 2, 4, 1, 6},
                SignalMath.quantize(new float[]{LN5, LN3, LN9, -10f, 10f}, tokens, 2f, 1f, 6));
        // Missing log-durations count as 0 (e^0 = 1).
        assertArrayEquals(new int[]{1, 1, 1, 1, 1}, SignalMath.quantize(new float[0], tokens, 1f, 1f, 9));
        // A token repeating the one before gets the factor, never the first two or the last entry;
        // a space (3) between two equal tokens takes it instead of the second one.
        assertArrayEquals(new int[]{1, 1, 3, 1, 1, 1}, SignalMath.quantize(new float[6], new int[]{5, 5, 5, 7, 8, 8}, 1f, 3f, 9));
        // The space at index 2 sits between two 20s, so it gets the factor 3 and the second 20
        // stays 1.
        assertArrayEquals(new int[]{1, 1, 3, 1, 1}, SignalMath.quantize(new float[5], new int[]{1, 20, 3, 20, 2}, 1f, 3f, 9));
    }

    @Test
    public void splitIntoChunksKeepsChunksWithin300CodePoints() {
        String a100 = "a".repeat(100), b199 = "b".repeat(199), c150 = "c".repeat(150), d200 = "d".repeat(200);
        // 100 + 1 + 199 = 300 code points fits exactly, so the two sentences join with one space.
        assertEquals(List.of(a100 + " " + b199), SignalMath.splitIntoChunks(List.of(a100, b199)));
        // 200 + 1 + 150 = 351 is over 300, so each sentence stays its own chunk.
        assertEquals(List.of(d200, c150), SignalMath.splitIntoChunks(List.of(d200, c150)));
        // An overlong sentence flushes what is pending, then is split at its spaces.
        String words = String.join(" ", Collections.nCopies(70, "kelime")); // 489 code points
        List<String> chunks = SignalMath.splitIntoChunks(List.of(c150, words, "son"));
        assertEquals(c150, chunks.get(0));
        // Joining the later chunks with spaces must give the long sentence and "son" again, so no
        // word is lost or reordered by the split.
        assertEquals(words + " son", String.join(" ", chunks.subList(1, chunks.size())));
        for (String chunk : chunks) {
            assertTrue(chunk.length() <= 300);
        }
        // Without spaces it is cut every 300 code points, counting a surrogate pair as one.
        String emoji = "\uD83D\uDE00".repeat(301);
        // 600 chars are 300 surrogate pairs; the 301st pair becomes a chunk of its own.
        assertEquals(List.of(emoji.substring(0, 600), "\uD83D\uDE00"), SignalMath.splitIntoChunks(List.of(emoji)));
    }

    @Test
    public void designFilterShelvesByTheGainOnItsSideOnly() {
        // 6 dB as a linear amplitude ratio, about 1.995.
        double boost = Math.pow(10, 6 / 20.0);
        double[] low = SignalMath.designFilter(1000, 6, false, 48000, 0.707);
        double[] high = SignalMath.designFilter(1000, 6, true, 48000, 0.707);
        assertEquals(boost, response(low, 1), 1e-9);
        assertEquals(1.0, response(low, -1), 1e-9);
        assertEquals(1.0, response(high, 1), 1e-9);
        assertEquals(boost, response(high, -1), 1e-9);
    }

    /** |H(z)| at z = 1 (DC) or z = -1 (Nyquist) of {b0, b1, b2, a1, a2}. */
    private static double response(double[] c, int z) {
        // With z = ±1, z² = 1, so the biquad response reduces to (b0 + b1·z + b2) / (1 + a1·z +
        // a2).
        return Math.abs((c[0] + c[1] * z + c[2]) / (1 + c[3] * z + c[4]));
    }

    @Test
    public void postProcessorStepsTheGainDownToThePeakAndKeepsItForLaterChunks() {
        AudioPostProcessor post = new AudioPostProcessor(24000, 0f, 0.5f, 80f, 8000f);
        float[] loud = new float[2400];
        for (int i = 0; i < loud.length; i++) {
            loud[i] = (float) (2 * Math.sin(i * 0.05));
        }
        float[] out = post.process(loud);
        double peak = peak(out);
        // The sine peaks near 2, so the gain must drop until the output peak is at or below 0.5
        // yet within one fineGainStep of it.
        assertTrue(peak <= 0.5 && peak > 0.5 * SignalMath.fineGainStep);
        float[] quiet = Arrays.copyOf(loud, loud.length);
        for (int i = 0; i < quiet.length; i++) {
            quiet[i] /= 20;
        }
        // A 20× quieter input comes out 20× quieter, which shows the lowered gain was kept rather
        // than raised again for the quiet chunk.
        assertEquals(peak / 20, peak(post.process(quiet)), 1e-3);
    }

    private static double peak(float[] samples) {
        double peak = 0;
        for (float s : samples) {
            peak = Math.max(peak, Math.abs(s));
        }
        return peak;
    }
}
