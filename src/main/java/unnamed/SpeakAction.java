/*
 * Click handler that runs speech off the UI thread. invoke marks busy, clears the message and
 * starts a thread that calls play, then writes a done, stopped or failed message. play shares the
 * activity's stopped flag with Stop and onStop, and it writes each synthesized chunk to the
 * AudioTrack in buffer-sized pieces while that flag stays clear. Busy is cleared only after the
 * message has been written.
 */
package unnamed;

import android.media.AudioTrack;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ai.peldalio.antalia.tts.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Speak: synthesizes the text field's text on a background thread and plays it through the
 * activity's AudioTrack. Busy is set while it runs; afterwards the message tells how it ended.
 */
public final class SpeakAction implements Function0 {
    public final MainActivity activity;
    public final ValueState busyState;
    public final ValueState messageState;
    public final ValueState textState;

    public SpeakAction(MainActivity activity, ValueState busyState, ValueState messageState, ValueState textState, byte kind) {
        this.activity = activity;
        this.busyState = busyState;
        this.messageState = messageState;
        this.textState = textState;
    }

    @Override
    public Object invoke() {
        // The text is read on the calling thread before the worker starts, so edits made while
        // speaking do not change what is spoken.
        String text = (String) textState.getValue();
        MutableValueState busy = (MutableValueState) busyState;
        MutableValueState message = (MutableValueState) messageState;
        busy.setValue(Boolean.TRUE);
        // Clears the previous result so the old message does not stay up during the new run.
        message.setValue("");
        new Thread(() -> {
            String result;
            try {
                long start = System.nanoTime();
                Playback playback = play(activity, text);
                // The audio length is samples over rate, computed as a double; for example, 48000
                // samples at 24000 Hz give 2.0 seconds. It is shown next to the wall-clock time in
                // milliseconds.
                result = playback.stopped
                        ? AppStrings.get(activity, "message_stopped")
                        : AppStrings.get(activity, "message_done", (double) playback.samples / playback.sampleRate,
                                (System.nanoTime() - start) / 1000000L);
            } catch (RuntimeException e) {
                Log.e("antalia", "speak failed", e);
                // Only runtime failures are caught, and a null exception message is shown as the
                // word null.
                result = AppStrings.get(activity, "message_failed", String.valueOf(e.getMessage()));
            }
            message.setValue(result);
            // Busy is cleared after the message, so the screen never shows idle without a result.
            busy.setValue(Boolean.FALSE);
        }, "antalia-speak").start();
        return Unit.INSTANCE;
    }

    /** What one play call did: samples written, at which rate, and whether a stop cut it short. */
    public static final class Playback {
        public long samples;
        public int sampleRate;
        public boolean stopped;
    }

    /**
     * Synthesizes text chunk by chunk and writes each chunk to the activity's track as it comes,
     * until the activity's stopped flag is set (by Stop or onStop). Blocks until done.
     */
    public static Playback play(MainActivity activity, String text) {
        // Cleared first, so a stop pressed before this call does not cancel it.
        activity.stopped = false;
        TtsEngine engine = TtsEngine.INSTANCE;
        OnnxSpeechSynthesizer synthesizer = engine.synthesizer(activity);
        String normalized = engine.normalize(activity, text);
        // A rate of 100 keeps the temperature at the config's default.
        SynthesisOverrides settings = TtsEngine.settingsFor(activity, synthesizer, 100);
        Playback playback = new Playback();
        playback.sampleRate = synthesizer.config.sampleRate;
        AudioTrack track = activity.createAudioTrack(playback.sampleRate);
        track.play();
        // Each write is at least 256 frames, even when the track reports a smaller buffer.
        int piece = Math.max(256, track.getBufferSizeInFrames());
        // Holding the lock for the whole text keeps a reload (a new thread count) from closing
        // the synthesizer between chunks.
        synchronized (synthesizer.lock) {
            // The cancel check reads the same flag, so a stop also ends the synthesis of later
            // chunks, not just their playback.
            OnnxSpeechSynthesizer.synthesizeChunks(synthesizer, normalized, settings, () -> activity.stopped, chunk -> {
                float[] samples = ((AudioChunk) chunk).samples;
                // Written in pieces of at most one buffer, so a stop is heard within one buffer.
                for (int offset = 0; offset < samples.length && !activity.stopped; offset += piece) {
                    int count = Math.min(piece, samples.length - offset);
                    // Each float sample takes four bytes. asFloatBuffer's put leaves the byte
                    // buffer's position at zero, so the write sends exactly count*4 bytes from the
                    // start; for example, 1000 samples with a 256-frame piece go out as 256, 256,
                    // 256 and 232.
                    ByteBuffer bytes = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder());
                    bytes.asFloatBuffer().put(samples, offset, count);
                    track.write(bytes, count * 4, AudioTrack.WRITE_BLOCKING);
                    // Only written samples are counted, so after a stop this is what reached the
                    // track, not what was synthesized.
                    playback.samples += count;
                }
                return Unit.INSTANCE;
            }, 0);
        }
        // Read after synthesis ends, so it is true if a stop arrived at any point, even after the
        // last piece.
        playback.stopped = activity.stopped;
        return playback;
    }
}
