/*
 * Singleton that owns the model bytes, the parsed config, the current synthesizer and the text
 * normalizer. Config and model files are read from the assets once and kept. The synthesizer is
 * rebuilt whenever the "threads" preference differs from the count it was built with, and the old
 * one is closed first. synthesizer() and normalizer() are synchronized on the engine, so preload
 * and the screen share a single load.
 */
package unnamed;

import ai.peldalio.antalia.text.TextNormalizer;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** The app's one shared entry to the voice: loads the models from the assets and normalizes text. */
public final class TtsEngine {
    public static final TtsEngine INSTANCE = new TtsEngine();

    /**
     * Set once and never cleared, even when the preload fails; any later load happens on demand in
     * synthesizer().
     */
    private boolean preloading;
    private ModelBundle bundle;
    private ModelConfig config;
    private OnnxSpeechSynthesizer synthesizer;
    private int synthesizerThreads;
    private TextNormalizer normalizer;

    private TtsEngine() {}

    /** Starts loading the models and the text normalizer off the calling thread, once. */
    public void preload(Context context) {
        // The application context is kept, so the background thread holds no activity.
        Context app = context.getApplicationContext();
        synchronized (this) {
            if (preloading) {
                return;
            }
            preloading = true;
        }
        Thread thread = new Thread(() -> {
            try {
                synthesizer(app);
                normalizer();
            } catch (RuntimeException e) {
                Log.e("antalia-tts", "preload failed", e);
            }
        }, "antalia-preload");
        // As a daemon, the preload does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /** The loaded synthesizer, rebuilt when the "threads" preference has changed. */
    public synchronized OnnxSpeechSynthesizer synthesizer(Context context) {
        // The preference is read on every call. For example, built with 2 and now 4: the cached
        // bundle is reused and only a new synthesizer is made.
        int threads = new TtsPreferences(context).threads();
        if (synthesizer != null && synthesizerThreads == threads) {
            return synthesizer;
        }
        // A failed read leaves bundle null, so the next call retries the assets; config may
        // already hold the parsed values by then.
        if (bundle == null) {
            AssetManager assets = context.getAssets();
            try {
                config = ModelConfig.parse(new String(read(assets, "config.properties"), StandardCharsets.UTF_8));
                bundle = new ModelBundle(read(assets, "text.onnx"), read(assets, "cond.onnx"),
                        read(assets, "flow.onnx"), read(assets, "vocoder.onnx"));
            } catch (IOException e) {
                // Wrapped so that callers catching RuntimeException, such as StartupEffect and
                // SpeakAction, also see asset errors.
                throw new UncheckedIOException(e);
            }
        }
        // The old synthesizer is closed before its replacement is built. SpeakAction.play holds
        // the synthesizer's lock for a whole text, which is what keeps this reload from closing it
        // between chunks.
        if (synthesizer != null) {
            synthesizer.close();
        }
        synthesizer = new OnnxSpeechSynthesizer(bundle, config, threads);
        synthesizerThreads = threads;
        return synthesizer;
    }

    /** Raw text to the normalized lower-case text the synthesizer reads. */
    public String normalize(Context context, String text) {
        return normalizer().normalize(text);
    }

    /**
     * A speech rate (100 = normal) divides the durations through the temperature; "fast" halves
     * the flow steps.
     */
    public static SynthesisOverrides settingsFor(Context context, OnnxSpeechSynthesizer synthesizer, int speechRate) {
        ModelConfig config = synthesizer.config;
        // A defaultSteps of 10 gives 5; 1 gives 1, because halving it to 0 is raised to 1.
        Integer steps = new TtsPreferences(context).fast() ? Math.max(1, config.defaultSteps / 2) : null;
        // A default of 0.8 at rate 150 gives 1.2; a rate of 0 or less leaves null, which keeps the
        // config's value.
        Float temperature = speechRate > 0 ? config.defaultTemperature * speechRate / 100f : null;
        return new SynthesisOverrides(steps, temperature);
    }

    /**
     * Built lazily under the engine's lock, so preload and a first normalize call create only one
     * instance.
     */
    private synchronized TextNormalizer normalizer() {
        if (normalizer == null) {
            normalizer = new TextNormalizer();
        }
        return normalizer;
    }

    private static byte[] read(AssetManager assets, String name) throws IOException {
        // Every asset is read from the models folder, and try-with-resources closes the stream
        // even when the read fails.
        try (InputStream in = assets.open("models/" + name)) {
            return in.readAllBytes();
        }
    }
}
