/*
 * Converts each finished float chunk of a request to PCM bytes and feeds it to the
 * SynthesisCallback. It logs the time to first audio only once per request, through the shared
 * firstChunk flag. The service's stopped flag is checked before conversion and before every piece,
 * so a stop ends delivery midway through a chunk.
 */
package unnamed;

import ai.peldalio.antalia.tts.TtsService;

import android.speech.tts.SynthesisCallback;
import android.util.Log;

import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * TtsService's per-request receiver of the synthesizer's chunks. Kind 1 (the one kind in use)
 * hands each AudioChunk to the platform as 16-bit little-endian mono PCM, in pieces no larger
 * than the callback's max buffer size, unless the service was stopped.
 */
public final class AudioChunkHandler implements Function1 {
    public final Ref.BooleanRef firstChunk;
    public final long startNanos;
    public final SynthesisOverrides settings;
    public final SynthesisCallback callback;
    public final TtsService service;

    public AudioChunkHandler(Ref.BooleanRef firstChunk, long startNanos, SynthesisOverrides settings,
                             SynthesisCallback callback, TtsService service, byte kind) {
        this.firstChunk = firstChunk;
        this.startNanos = startNanos;
        this.settings = settings;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public Object invoke(Object value) {
        AudioChunk chunk = (AudioChunk) value;
        if (this.service.stopped) {
            return Unit.INSTANCE;
        }
        // firstChunk is a Ref shared with the caller, so clearing it here keeps later chunks of
        // the same request from logging again.
        if (this.firstChunk.element) {
            this.firstChunk.element = false;
            Log.i("antalia-tts", String.format(Locale.ROOT, "first audio in %.0f ms", (System.nanoTime() - this.startNanos) / 1e6)
                    + (this.settings.steps != null ? " (" + this.settings.steps + " flow steps)" : ""));
        }
        float[] samples = chunk.samples;
        byte[] pcm = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            // Samples are clamped to [-1, 1], then scaled and rounded. For example, 0.5 becomes
            // 16384, and 1.5 is clamped to 32767. -1 becomes -32767, never -32768.
            int pcmSample = Math.round(Math.max(-1f, Math.min(1f, samples[i])) * Short.MAX_VALUE);
            // The low byte comes first: 16384 is written as 0x00 then 0x40.
            pcm[2 * i] = (byte) pcmSample;
            pcm[2 * i + 1] = (byte) (pcmSample >> 8);
        }
        int maxBuffer = this.callback.getMaxBufferSize();
        // The bytes are sent in slices of at most getMaxBufferSize. For example, 10000 bytes with
        // a maximum of 4096 go out as 4096, 4096 and 1808.
        for (int offset = 0; offset < pcm.length && !this.service.stopped; offset += maxBuffer) {
            // A non-zero result means the platform no longer takes audio for this request.
            if (this.callback.audioAvailable(pcm, offset, Math.min(maxBuffer, pcm.length - offset)) != 0) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
