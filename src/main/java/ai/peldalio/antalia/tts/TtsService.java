/*
 * Registers one offline tr-TR voice with the platform text-to-speech framework and synthesizes
 * request text through the shared TtsEngine singleton. Every language query goes through
 * Languages.availability, where a negative result means unsupported, and the load callbacks
 * preload the engine. onSynthesizeText opens the audio stream at the synthesizer's sample rate,
 * normalizes the text, derives settings from the speech rate, and streams chunks through
 * AudioChunkHandler while holding the synthesizer lock. A volatile stopped flag, raised by onStop,
 * decides together with the chunk result whether done() is sent.
 */
package ai.peldalio.antalia.tts;

import android.media.AudioFormat;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeechService;
import android.speech.tts.Voice;
import android.util.Log;

import java.util.List;
import java.util.Locale;

import unnamed.AudioChunkHandler;
import kotlin.collections.EmptySet;
import unnamed.Languages;
import kotlin.collections.CollectionsKt;
import unnamed.OnnxSpeechSynthesizer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import unnamed.SynthesisOverrides;
import unnamed.TaggedAction;
import kotlin.text.StringsKt;
import unnamed.TtsEngine;

public final class TtsService extends TextToSpeechService {
    public static final int $stable = 0;

    /**
     * Cleared at the start of each synthesis and set by onStop, which the framework calls from a
     * thread other than the synthesis thread.
     */
    public volatile boolean stopped;

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i("antalia-tts", "service created");
        TtsEngine.INSTANCE.preload(this);
    }

    @Override
    public final String onGetDefaultVoiceNameFor(String language, String country, String variant) {
        // Any non-negative availability maps to the single voice name; otherwise there is no
        // default voice.
        if (Languages.availability(language, country) >= 0) {
            return "tr-tr-x-antalia-local";
        }
        return null;
    }

    @Override
    public final String[] onGetLanguage() {
        // The three-letter language and country codes, with an empty variant.
        return new String[]{"tur", "TUR", ""};
    }

    @Override
    public final List onGetVoices() {
        // The voice needs no network.
        return CollectionsKt.listOf(new Voice("tr-tr-x-antalia-local", Locale.forLanguageTag("tr-TR"), Voice.QUALITY_VERY_HIGH, Voice.LATENCY_NORMAL, false, EmptySet.INSTANCE));
    }

    @Override
    public final int onIsLanguageAvailable(String language, String country, String variant) {
        return Languages.availability(language, country);
    }

    @Override
    public final int onIsValidVoiceName(String voiceName) {
        // Only the single voice name is valid; any other name, including null, is an error.
        if (Intrinsics.areEqual(voiceName, "tr-tr-x-antalia-local")) {
            return TextToSpeech.SUCCESS;
        }
        return TextToSpeech.ERROR;
    }

    @Override
    public final int onLoadLanguage(String language, String country, String variant) {
        // The engine is preloaded only for supported languages, and the raw availability code is
        // returned either way.
        int availability = Languages.availability(language, country);
        if (availability >= 0) {
            TtsEngine.INSTANCE.preload(this);
        }
        return availability;
    }

    @Override
    public final int onLoadVoice(String voiceName) {
        if (!Intrinsics.areEqual(voiceName, "tr-tr-x-antalia-local")) {
            return TextToSpeech.ERROR;
        }
        TtsEngine.INSTANCE.preload(this);
        return TextToSpeech.SUCCESS;
    }

    @Override
    public final void onStop() {
        this.stopped = true;
    }

    @Override
    public final void onSynthesizeText(SynthesisRequest synthesisRequest, SynthesisCallback synthesisCallback) {
        // With a null request or callback, the method returns without reporting anything.
        if (synthesisRequest == null || synthesisCallback == null) {
            return;
        }
        // Clearing the flag here keeps a stop from an earlier request from cutting this one short.
        this.stopped = false;
        if (Languages.availability(synthesisRequest.getLanguage(), synthesisRequest.getCountry()) < 0) {
            synthesisCallback.error(TextToSpeech.ERROR_INVALID_REQUEST);
            synthesisCallback.done();
            return;
        }
        CharSequence charSequenceText = synthesisRequest.getCharSequenceText();
        String text = charSequenceText != null ? charSequenceText.toString() : null;
        if (text == null) {
            text = "";
        }
        long startNanos = System.nanoTime();
        try {
            TtsEngine engine = TtsEngine.INSTANCE;
            OnnxSpeechSynthesizer synthesizer = engine.synthesizer(this);
            // Opens 16-bit mono PCM at the synthesizer's sample rate. A non-zero result makes the
            // method return without error() or done().
            if (synthesisCallback.start(synthesizer.config.sampleRate, AudioFormat.ENCODING_PCM_16BIT, 1) != 0) {
                return;
            }
            // Blank text skips normalization and synthesizes an empty string.
            String normalized = StringsKt.isBlank(text) ? "" : engine.normalize(this, text);
            SynthesisOverrides settings = TtsEngine.settingsFor(this, synthesizer, synthesisRequest.getSpeechRate());
            // A mutable holder is shared with the chunk handler, starting as true before the first
            // chunk.
            Ref.BooleanRef firstChunk = new Ref.BooleanRef();
            firstChunk.element = true;
            TaggedAction stopCheck = new TaggedAction(this, (byte) 6);
            AudioChunkHandler chunkHandler = new AudioChunkHandler(firstChunk, startNanos, settings, synthesisCallback, this, (byte) 1);
            // The lock, held for the whole text, keeps a reload from closing the synthesizer
            // between chunks.
            synchronized (synthesizer.lock) {
                // Without an error, done() is sent only when synthesizeChunks returns true and no
                // stop arrived meanwhile.
                if (OnnxSpeechSynthesizer.synthesizeChunks(synthesizer, normalized, settings, stopCheck, chunkHandler, 8) && !this.stopped) {
                    synthesisCallback.done();
                }
            }
            // Logs the original text length and the elapsed time. For example, 1,234,000,000 ns is
            // logged as 1234 ms, with " (stopped)" added if a stop arrived.
            Log.i("antalia-tts", String.format("%d chars in %.0f ms%s", text.length(), (System.nanoTime() - startNanos) / 1000000.0d, this.stopped ? " (stopped)" : ""));
        } catch (Exception e) {
            Log.e("antalia-tts", "synthesis failed", e);
            // Also sent when the failure happens before start().
            synthesisCallback.error(TextToSpeech.ERROR_SYNTHESIS);
            synthesisCallback.done();
        }
    }
}
