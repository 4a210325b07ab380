/*
 * Calls TtsService's framework callbacks directly on a service built by Robolectric, and checks
 * its answers and the order of its SynthesisCallback calls. request fills a SynthesisRequest with
 * language, country, rate and pitch through reflection. Recorder logs each callback as a string,
 * merges runs of audio into one entry and gathers the bytes. Each test gets a new service, while
 * the synthesizer comes from TtsEngine.INSTANCE, a single static instance.
 */
package ai.peldalio.antalia.tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.os.Bundle;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.TtsEngine;

@RunWith(RobolectricTestRunner.class)
public class TtsServiceTest {
    private static final String VOICE = "tr-tr-x-antalia-local";
    private TtsService service;

    @Before
    public void createService() {
        // create runs the service's onCreate, so it can take callbacks without being bound.
        service = Robolectric.buildService(TtsService.class).create().get();
    }

    /** A request as TextToSpeechService builds it: language and rates are set by the framework. */
    private static SynthesisRequest request(String text, String language, String country) {
        SynthesisRequest request = new SynthesisRequest(text, new Bundle());
        // The request's setters are called by reflection, with an empty variant as the third
        // value.
        ReflectionHelpers.callInstanceMethod(request, "setLanguage", ClassParameter.from(String.class, language),
                ClassParameter.from(String.class, country), ClassParameter.from(String.class, ""));
        ReflectionHelpers.callInstanceMethod(request, "setSpeechRate", ClassParameter.from(int.class, 100));
        ReflectionHelpers.callInstanceMethod(request, "setPitch", ClassParameter.from(int.class, 100));
        return request;
    }

    /** Records every call in order; pcm gathers the audio. */
    private static class Recorder implements SynthesisCallback {
        final List<String> calls = new ArrayList<>();
        final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        /**
         * The limit the service reads through getMaxBufferSize; a test lowers it to force small
         * pieces.
         */
        int maxBuffer = 4096;
        /**
         * The largest single audioAvailable length, later checked against maxBuffer.
         */
        int largestPiece;

        @Override public int getMaxBufferSize() { return maxBuffer; }
        @Override public int start(int rate, int format, int channels) {
            calls.add("start " + rate + " " + format + " " + channels);
            return TextToSpeech.SUCCESS;
        }
        @Override public int audioAvailable(byte[] buffer, int offset, int length) {
            // Reads the last entry, so start must already have been logged. A run of pieces adds a
            // single audio entry; three pieces in a row still log once.
            if (!calls.get(calls.size() - 1).equals("audio")) calls.add("audio");
            largestPiece = Math.max(largestPiece, length);
            pcm.write(buffer, offset, length);
            return TextToSpeech.SUCCESS;
        }
        @Override public int done() { calls.add("done"); return TextToSpeech.SUCCESS; }
        @Override public void error() { calls.add("error"); }
        @Override public void error(int code) { calls.add("error " + code); }
        /**
         * Counts as started only once audio has arrived, not when start was called.
         */
        @Override public boolean hasStarted() { return calls.contains("audio"); }
        @Override public boolean hasFinished() { return calls.contains("done"); }
    }

    private Recorder speak(String text) {
        Recorder recorder = new Recorder();
        service.onSynthesizeText(request(text, "tur", "TUR"), recorder);
        return recorder;
    }

    @Test
    public void answersVoiceAndLanguageQueries() {
        assertArrayEquals(new String[]{"tur", "TUR", ""}, service.onGetLanguage());
        assertEquals(TextToSpeech.LANG_COUNTRY_AVAILABLE, service.onIsLanguageAvailable("tur", "TUR", ""));
        // The two-letter tr with no country is accepted at language level only, while tur with TUR
        // is accepted at country level.
        assertEquals(TextToSpeech.LANG_AVAILABLE, service.onLoadLanguage("tr", "", ""));
        assertEquals(TextToSpeech.LANG_NOT_SUPPORTED, service.onIsLanguageAvailable("eng", "USA", ""));
        assertEquals(TextToSpeech.LANG_NOT_SUPPORTED, service.onLoadLanguage("eng", "USA", ""));

        List<Voice> voices = service.onGetVoices();
        assertEquals(1, voices.size());
        Voice voice = voices.get(0);
        assertEquals(VOICE, voice.getName());
        assertEquals("tr", voice.getLocale().getLanguage());
        assertFalse(voice.isNetworkConnectionRequired());
        assertTrue(voice.getFeatures().isEmpty());

        assertEquals(VOICE, service.onGetDefaultVoiceNameFor("tur", "TUR", ""));
        // A non-Turkish locale gets no default voice name.
        assertNull(service.onGetDefaultVoiceNameFor("deu", "DEU", ""));
        assertEquals(TextToSpeech.SUCCESS, service.onIsValidVoiceName(VOICE));
        assertEquals(TextToSpeech.ERROR, service.onIsValidVoiceName("en-us-x-other"));
        assertEquals(TextToSpeech.SUCCESS, service.onLoadVoice(VOICE));
        assertEquals(TextToSpeech.ERROR, service.onLoadVoice("en-us-x-other"));
    }

    @Test
    public void synthesizesTurkishTextIntoPcm() {
        Recorder first = speak("Merhaba dünya. Bugün hava çok güzel.");
        int rate = TtsEngine.INSTANCE.synthesizer(service).config.sampleRate;
        // Exactly one start with the engine's sample rate, 16-bit encoding and one channel, then
        // audio, then done.
        assertEquals(Arrays.asList("start " + rate + " " + AudioFormat.ENCODING_PCM_16BIT + " 1", "audio", "done"),
                first.calls);
        // 16-bit samples take 2 bytes each, so the byte count must be even.
        assertTrue(first.pcm.size() > 0 && first.pcm.size() % 2 == 0);
        assertTrue(first.largestPiece <= first.maxBuffer);

        Recorder second = speak("Saat on ikide görüşelim mi?");
        assertEquals("done", second.calls.get(second.calls.size() - 1));
        // Different text must give different audio, so each request is synthesized from its own
        // text.
        assertFalse(Arrays.equals(first.pcm.toByteArray(), second.pcm.toByteArray()));

        Recorder english = new Recorder();
        service.onSynthesizeText(request("Hello there.", "eng", "USA"), english);
        // An English request gets ERROR_INVALID_REQUEST followed by done, with no start and no
        // audio.
        assertEquals(Arrays.asList("error " + TextToSpeech.ERROR_INVALID_REQUEST, "done"), english.calls);
    }

    @Test
    public void stopDuringSynthesisEndsWithoutDone() {
        Recorder recorder = new Recorder() {
            @Override public int audioAvailable(byte[] buffer, int offset, int length) {
                super.audioAvailable(buffer, offset, length);
                service.onStop();  // as the platform does from its own thread when the user stops
                return TextToSpeech.SUCCESS;
            }
        };
        // A 64-byte limit makes the first piece exactly 64 bytes, so the stop falls right after
        // one piece.
        recorder.maxBuffer = 64;
        // A two-letter TR country still leads to synthesis, since audio arrives.
        service.onSynthesizeText(request("Birinci cümle. İkinci cümle. Üçüncü cümle.", "tur", "TR"), recorder);
        // Only start and one audio entry: after onStop the service sends no more audio and never
        // calls done, and the 64 bytes in pcm confirm a single piece.
        assertEquals(2, recorder.calls.size());
        assertEquals("audio", recorder.calls.get(1));
        assertEquals(64, recorder.pcm.size());
        assertTrue(service.stopped);

        // The next request starts afresh.
        assertEquals("done", speak("Tekrar merhaba.").calls.get(2));
    }
}
