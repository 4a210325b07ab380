/*
 * Loads the real model files and config from the app's asset folder, then checks the synthesizer's
 * tokenizer and how a chunk's audio is trimmed and faded. Each test builds its own synthesizer in
 * try-with-resources so it is closed afterwards. speakAb parses a fresh config and changes its
 * fields before the synthesizer is built from it, so no test sees another's settings.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class OnnxSpeechSynthesizerTest {
    private static final Path MODELS = Paths.get("src/main/assets/models");

    private static ModelConfig config() throws IOException {
        return ModelConfig.parse(new String(Files.readAllBytes(MODELS.resolve("config.properties")), StandardCharsets.UTF_8));
    }

    private static OnnxSpeechSynthesizer synthesizer(ModelConfig config) throws IOException {
        // Paths are relative to the working directory, so these tests expect to run from the
        // module root.
        return new OnnxSpeechSynthesizer(new ModelBundle(Files.readAllBytes(MODELS.resolve("text.onnx")),
                Files.readAllBytes(MODELS.resolve("cond.onnx")), Files.readAllBytes(MODELS.resolve("flow.onnx")),
                Files.readAllBytes(MODELS.resolve("vocoder.onnx"))), config, 1);
    }

    @Test
    public void tokenizeDropsUnknownCharactersAndAddsStartAndEndMarkers() throws IOException {
        try (OnnxSpeechSynthesizer synthesizer = synthesizer(config())) {
            // Ids follow the vocabulary: 3 is the space, 6 '?', 12 'a', 13 'b'.
            assertArrayEquals(new int[]{1, 12, 6, 3, 13, 2}, synthesizer.tokenize("aX? #b7"));
            // Empty input still yields the start (1) and end (2) markers.
            assertArrayEquals(new int[]{1, 2}, synthesizer.tokenize(""));
        }
    }

    /** The single chunk of "ab" with every token one frame long and no post-processing. */
    private static float[] speakAb(String prefix, String triggers, String suffix, float fadeMillis) throws IOException {
        ModelConfig config = config();
        // With maxDuration 1 every token lasts one 512-sample frame, so each length below is the
        // kept token count times 512.
        config.maxDuration = 1;
        config.postProcessGain = 0f;
        config.postProcessPeak = 100f;
        config.prefixText = prefix;
        config.prefixTriggers = triggers;
        config.suffixText = suffix;
        config.fadeMillis = fadeMillis;
        List<float[]> chunks = new ArrayList<>();
        try (OnnxSpeechSynthesizer synthesizer = synthesizer(config)) {
            // No cancel check is given; each delivered chunk is cast to AudioChunk and only its
            // samples are kept.
            OnnxSpeechSynthesizer.synthesizeChunks(synthesizer, "ab", new SynthesisOverrides(null, null), null,
                    chunk -> chunks.add(((AudioChunk) chunk).samples), 16);
        }
        // "ab" is short enough to be spoken as one chunk.
        assertEquals(1, chunks.size());
        return chunks.get(0);
    }

    @Test
    public void prefixAndSuffixAudioIsCutAwayAndTheEdgesFade() throws IOException {
        // start, a, b, end: 4 frames of 512 samples
        assertEquals(2048, speakAb("", null, "", 10f).length);
        // start, "e ", a, b, " e", end: only the frames of a and b are kept
        float[] plain = speakAb("e ", null, " e", 0f);
        float[] faded = speakAb("e ", null, " e", 10f);
        assertEquals(1024, plain.length);
        // 240 samples is 10 ms at 24 kHz.
        int fade = 240;
        for (int i = 0; i < fade; i++) {
            // The fade-in is a linear ramp from 0 at sample 0 to 1 at sample 239, e.g. sample 120
            // is scaled by 120/239; the fade-out mirrors it down to 0 at the last sample.
            assertEquals(plain[i] * i / (fade - 1f), faded[i], 1e-4);
            int j = faded.length - fade + i;
            assertEquals(plain[j] * (1f - i / (fade - 1f)), faded[j], 1e-4);
        }
        // Sample 500 lies between the two 240-sample edges of the 1024, so it is left as is.
        assertEquals(plain[500], faded[500], 1e-4);
        // A prefix whose triggers the chunk does not start with is left out: start, a, b are kept.
        assertEquals(1536, speakAb("e ", "x", " e", 10f).length);
    }
}
