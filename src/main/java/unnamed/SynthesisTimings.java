/*
 * Plain mutable holder; all six fields stay zero until a stage records its time.
 */
package unnamed;

/** Milliseconds spent per stage of one chunk. */
public final class SynthesisTimings {
    public double textMs;
    public double condMs;
    public double flowMs;
    public double vocoderMs;
    public double waveformMs;
    public double postMs;
}
