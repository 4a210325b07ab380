/*
 * Holds one unit of synthesized audio as it passes from the synthesizer to its consumers. All
 * fields are final and set only by the constructor.
 */
package unnamed;

/** One synthesized chunk: its text, post-processed samples, position among all chunks, timings. */
public final class AudioChunk {
    public final String text;
    public final float[] samples;
    /**
     * index is this chunk's position among count chunks from the same request.
     */
    public final int index;
    public final int count;
    public final SynthesisTimings timings;

    public AudioChunk(String text, float[] samples, int index, int count, SynthesisTimings timings) {
        this.text = text;
        this.samples = samples;
        this.index = index;
        this.count = count;
        this.timings = timings;
    }
}
