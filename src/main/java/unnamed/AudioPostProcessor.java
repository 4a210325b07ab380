/*
 * Shapes and limits the level of each chunk of one synthesis call. Each sample runs through the
 * low shelf and then the high shelf. After the whole chunk is filtered, its peak decides the gain,
 * and the gain is applied to every sample. One instance must serve the chunks of one stream in
 * order, because the filter state and gain carry over. The gain only ever falls, so a loud chunk
 * also lowers every chunk after it.
 */
package unnamed;

/**
 * Post-processing for the chunks of one synthesis call: a low shelf at lowCut and a high shelf at
 * highCut (both by shelfGain dB), then a gain that steps down (1 dB, then 0.1 dB) until the chunk's
 * peak is at most peak. Filter state and gain carry over from chunk to chunk.
 */
public final class AudioPostProcessor {
    private final double[] lowShelf;
    private final double[] highShelf;
    /**
     * These are two state values per filter: 0 and 1 for the low shelf, 2 and 3 for the high
     * shelf.
     */
    private final double[] state = new double[4];
    private final float peak;
    private double gain = 1.0;

    public AudioPostProcessor(int sampleRate, float shelfGain, float peak, float lowCut, float highCut) {
        this.lowShelf = SignalMath.designFilter(lowCut, shelfGain, false, sampleRate, 0.7071);
        this.highShelf = SignalMath.designFilter(highCut, shelfGain, true, sampleRate, 0.7071);
        this.peak = peak;
    }

    public float[] process(float[] samples) {
        float[] out = new float[samples.length];
        double max = 0.0;
        for (int i = 0; i < samples.length; i++) {
            double y = biquad(highShelf, 2, biquad(lowShelf, 0, samples[i]));
            out[i] = (float) y;
            max = Math.max(max, Math.abs(y));
        }
        // A chunk already within the peak, including silence, leaves the gain as it is.
        if (max * gain > peak) {
            // The coarse loop stops at the last step that still overshoots, and the fine loop
            // finishes the job. For example, with max 2.0 and peak 1.0, six 1 dB steps leave about
            // 1.002. One 0.1 dB step then brings it to about 0.991.
            while (max * gain * SignalMath.gainStep > peak) {
                gain *= SignalMath.gainStep;
            }
            while (max * gain > peak) {
                gain *= SignalMath.fineGainStep;
            }
        }
        for (int i = 0; i < out.length; i++) {
            out[i] = (float) (out[i] * gain);
        }
        return out;
    }

    /** Transposed direct form II with {b0, b1, b2, a1, a2}; its two state values start at offset. */
    private double biquad(double[] c, int offset, double x) {
        // The order of the state updates matters: state[offset] must use the old state[offset + 1]
        // before that value is overwritten.
        double y = c[0] * x + state[offset];
        state[offset] = c[1] * x - c[3] * y + state[offset + 1];
        state[offset + 1] = c[2] * x - c[4] * y;
        return y;
    }
}
