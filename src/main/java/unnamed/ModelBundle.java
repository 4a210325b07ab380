/*
 * Holds the four model files' raw bytes. TtsEngine reads them from the assets once and hands them
 * to every synthesizer it builds, so a rebuild for a new thread count skips the asset reads.
 */
package unnamed;

/** The bytes of the voice's four ONNX models. */
public final class ModelBundle {
    public final byte[] textModel;
    public final byte[] condModel;
    public final byte[] flowModel;
    public final byte[] vocoderModel;

    public ModelBundle(byte[] textModel, byte[] condModel, byte[] flowModel, byte[] vocoderModel) {
        this.textModel = textModel;
        this.condModel = condModel;
        this.flowModel = flowModel;
        this.vocoderModel = vocoderModel;
    }
}
