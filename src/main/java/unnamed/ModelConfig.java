/*
 * Parses the voice's settings from Properties text into public fields, which the synthesizer, the
 * screen and TtsEngine.settingsFor read.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/** The voice's numbers and vocabulary, read from the plain config shipped beside the models. */
public final class ModelConfig {
    public int sampleRate;
    /** Symbols by id: special tokens (pad, start, end), then single characters. */
    public List<String> vocabulary;
    public int defaultSteps;
    public float defaultTemperature;
    public float cfgScale;
    public float noiseScale;
    /** Duration factor for a token that repeats the one before it. */
    public float durationScale;
    public int maxDuration;
    public int chunkFrames;
    public int latentChannels;
    /** Text spoken before and after each chunk and cut away again; triggers null means always. */
    public String prefixText;
    public String prefixTriggers;
    public String suffixText;
    public float fadeMillis;
    /** Shelf gain in dB of the post-processor's low shelf and high shelf. */
    public float postProcessGain;
    public float postProcessLowCut;
    public float postProcessHighCut;
    /** Largest sample magnitude the post-processor lets through. */
    public float postProcessPeak;

    /** Reads Properties text: one key per field, vocabulary as symbols joined by '|'. */
    public static ModelConfig parse(String text) throws IOException {
        Properties p = new Properties();
        p.load(new StringReader(text));
        ModelConfig c = new ModelConfig();
        // A missing numeric key reaches the parse as null: Integer.parseInt throws
        // NumberFormatException and Float.parseFloat throws NullPointerException, so every key
        // without a default is required.
        c.sampleRate = Integer.parseInt(p.getProperty("sampleRate"));
        // The -1 limit keeps empty symbols, including trailing ones: "a||b" gives [a, "", b] and
        // "x|" gives [x, ""]. No symbol can contain '|'. The list is fixed-size, and a missing key
        // throws NullPointerException at split.
        c.vocabulary = Arrays.asList(p.getProperty("vocabulary").split("\\|", -1));
        c.defaultSteps = Integer.parseInt(p.getProperty("defaultSteps"));
        c.defaultTemperature = Float.parseFloat(p.getProperty("defaultTemperature"));
        c.cfgScale = Float.parseFloat(p.getProperty("cfgScale"));
        c.noiseScale = Float.parseFloat(p.getProperty("noiseScale"));
        c.durationScale = Float.parseFloat(p.getProperty("durationScale"));
        c.maxDuration = Integer.parseInt(p.getProperty("maxDuration"));
        c.chunkFrames = Integer.parseInt(p.getProperty("chunkFrames"));
        c.latentChannels = Integer.parseInt(p.getProperty("latentChannels"));
        // Only the prefix and suffix texts default to empty; prefixTriggers stays null when
        // absent.
        c.prefixText = p.getProperty("prefixText", "");
        c.prefixTriggers = p.getProperty("prefixTriggers");
        c.suffixText = p.getProperty("suffixText", "");
        c.fadeMillis = Float.parseFloat(p.getProperty("fadeMillis"));
        c.postProcessGain = Float.parseFloat(p.getProperty("postProcessGain"));
        c.postProcessLowCut = Float.parseFloat(p.getProperty("postProcessLowCut"));
        c.postProcessHighCut = Float.parseFloat(p.getProperty("postProcessHighCut"));
        c.postProcessPeak = Float.parseFloat(p.getProperty("postProcessPeak"));
        return c;
    }
}
