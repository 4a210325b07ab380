/*
 * Carries one chunk's raw samples and that chunk's per-stage timings together, as one mutable
 * result.
 */
package unnamed;

/** A chunk's audio before pauses and post-processing, with its timings. */
public final class ChunkResult {
    public float[] audio;
    public SynthesisTimings timings;
}
