/*
 * Runs the app's Speak path and its TTS service under Robolectric from a plain main method, so
 * each result can be heard from a WAV file. main hands the text through a system property to the
 * JUnit-run Host, whose start drives the screen first and the service second. The two share only
 * the output folder. The screen side gathers audio through a static ShadowAudioTrack listener, the
 * service side through a hand-written SynthesisCallback, and both end in writeWav.
 */
package ai.peldalio.antalia.tts;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start: does the host's part, as Android would, with Robolectric standing in for it. It opens
 * MainActivity, lists its texts, saves a screenshot, types the given text and presses Speak, and
 * writes what the activity's AudioTrack got to a WAV file; then it asks TtsService to synthesize the
 * same text and writes the PCM it returns to another WAV file. Not part of the test suite.
 */
public final class Launcher {
    public static void main(String[] args) {
        // JUnit creates Host itself, so the arguments can reach it only through this property;
        // they are joined with spaces, so several arguments form one text.
        System.setProperty("antalia.text", String.join(" ", args));
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only if Host's test passed, so a calling script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Host {
        /**
         * Relative to the working directory; screen.png, speak.wav and service.wav are all written
         * here.
         */
        private final File out = new File("target");

        @Test
        public void start() throws Exception {
            String text = System.getProperty("antalia.text");
            // With no arguments, or only spaces, a fixed Turkish sentence is used instead.
            if (text == null || text.trim().isEmpty()) {
                text = "Merhaba, bugün hava çok güzel.";
            }
            runScreen(text);
            runService(text);
        }

        private void runScreen(String text) throws Exception {
            ByteArrayOutputStream played = new ByteArrayOutputStream();
            // One-slot arrays let the lambda store what it sees; the format of the last write is
            // the one kept.
            AudioFormat[] format = new AudioFormat[1];
            ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, bytes, audioFormat) -> {
                // Bytes and format are updated together under one lock, since the listener runs on
                // whatever thread writes to the track.
                synchronized (played) {
                    played.write(bytes, 0, bytes.length);
                    format[0] = audioFormat;
                }
            };
            ShadowAudioTrack.addAudioDataListener(listener);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            // Blocks until a status text starting with this prefix appears, so the engine is ready
            // before Speak is pressed.
            String status = waitForText(root, "Ses motoru hazır");
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Screen texts:");
            for (String line : texts) {
                System.out.println("  " + line);
            }
            System.out.println("Status: " + status);
            screenshot(root, new File(out, "screen.png"));

            EditText field = find(root, EditText.class, null);
            field.setText(text);
            idle();
            // The Speak label is looked up by resource name, so the match follows whatever text
            // the app's speak string holds.
            String label = activity.getString(activity.getResources().getIdentifier("speak", "string", activity.getPackageName()));
            // The label is a TextView inside the clickable view, so its parent receives the click.
            View speak = (View) find(root, TextView.class, label).getParent();
            speak.performClick();
            idle();
            // Speak is disabled while speaking, so waiting for it to be enabled again waits out
            // playback before the listener is removed.
            waitFor(() -> speak.isEnabled());
            // The listener is registered statically on ShadowAudioTrack, so it must be removed or
            // it would keep gathering audio from other tracks.
            ShadowAudioTrack.removeAudioDataListener(listener);
            List<String> after = new ArrayList<>();
            collectTexts(root, after);
            // Removing the texts seen before Speak leaves only what the press added, such as a
            // result message.
            after.removeAll(texts);
            System.out.println("After Speak: " + after);
            AudioFormat playedFormat = format[0];
            // If nothing was ever written, the format stays unset; this becomes a failure rather
            // than an empty WAV.
            if (playedFormat == null) {
                throw new IllegalStateException("Speak sent no audio to the AudioTrack");
            }
            File wav = new File(out, "speak.wav");
            // The header must match the track's encoding: float samples take 4 bytes, and anything
            // else is written as 16-bit.
            boolean isFloat = playedFormat.getEncoding() == AudioFormat.ENCODING_PCM_FLOAT;
            writeWav(wav, played.toByteArray(), playedFormat.getSampleRate(), isFloat);
            System.out.println("Speak button audio: " + wav.getPath());
        }

        private void runService(String text) throws Exception {
            // A new service, created but not bound, is called directly as the framework would call
            // it.
            TtsService service = Robolectric.buildService(TtsService.class).create().get();
            SynthesisRequest request = new SynthesisRequest(text, new Bundle());
            // Language, rate and pitch are set through reflection, as the framework sets them
            // before it calls onSynthesizeText.
            ReflectionHelpers.callInstanceMethod(request, "setLanguage", ClassParameter.from(String.class, "tur"),
                    ClassParameter.from(String.class, "TUR"), ClassParameter.from(String.class, ""));
            ReflectionHelpers.callInstanceMethod(request, "setSpeechRate", ClassParameter.from(int.class, 100));
            ReflectionHelpers.callInstanceMethod(request, "setPitch", ClassParameter.from(int.class, 100));
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            int[] rate = new int[1];
            boolean[] done = new boolean[1];
            // The recorded pcm and rate are read right after this call returns, so the callback
            // must have been driven to its end by then.
            service.onSynthesizeText(request, new SynthesisCallback() {
                @Override public int getMaxBufferSize() { return 8192; }
                // The sample rate given at start is kept for the WAV header, and a nonzero rate
                // also marks the request as started.
                @Override public int start(int sampleRate, int audioFormat, int channelCount) { rate[0] = sampleRate; return 0; }
                @Override public int audioAvailable(byte[] buffer, int offset, int length) { pcm.write(buffer, offset, length); return 0; }
                @Override public int done() { done[0] = true; return 0; }
                // Errors throw, so the JUnit run fails and main exits with 1.
                @Override public void error() { throw new IllegalStateException("synthesis failed"); }
                @Override public void error(int errorCode) { throw new IllegalStateException("synthesis failed: " + errorCode); }
                @Override public boolean hasStarted() { return rate[0] != 0; }
                @Override public boolean hasFinished() { return done[0]; }
            });
            File wav = new File(out, "service.wav");
            // Written as 16-bit PCM, so the printed sample count is half the byte count: 48000
            // bytes print as 24000 samples.
            writeWav(wav, pcm.toByteArray(), rate[0], false);
            System.out.println("TtsService audio: " + wav.getPath() + " (" + pcm.size() / 2 + " samples at " + rate[0] + " Hz)");
        }

        private static void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }

        private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
            // Polls every 20 ms for up to two minutes and idles the main looper each time, so that
            // work posted to it runs; past the deadline it throws.
            long end = System.currentTimeMillis() + 120000;
            while (!condition.getAsBoolean()) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("timed out");
                }
                Thread.sleep(20);
                idle();
            }
        }

        private static String waitForText(View root, String prefix) throws InterruptedException {
            // found carries the matching text out of the lambda; only the first match in view
            // order is returned.
            String[] found = new String[1];
            waitFor(() -> {
                List<String> texts = new ArrayList<>();
                collectTexts(root, texts);
                for (String text : texts) {
                    if (text.startsWith(prefix)) {
                        found[0] = text;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        private static void collectTexts(View view, List<String> texts) {
            // A view that is not visible is skipped together with all its children, so hidden
            // texts never appear in the list.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are left out, so empty fields add no entries.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }

        private static <T extends View> T find(View view, Class<T> type, String text) {
            // Searches depth-first, parent before children, and returns the first hit. With a null
            // text any view of the type matches; otherwise the view's text must equal it exactly.
            if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = find(group.getChildAt(i), type, text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static void screenshot(View root, File file) {
            try {
                // Lays out the whole window at a fixed 1080 by 2400 pixels before drawing it into
                // a bitmap of the same size.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 2400);
                Bitmap bitmap = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(bitmap));
                file.getParentFile().mkdirs();
                try (OutputStream stream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                System.out.println("Screenshot: " + file.getPath());
            } catch (Throwable e) {
                System.out.println("No screenshot (Robolectric's native graphics are not available here): " + e);
            }
        }

        private static void writeWav(File file, byte[] data, int sampleRate, boolean isFloat) throws IOException {
            int bytesPerSample = isFloat ? 4 : 2;
            // Builds the 44-byte RIFF header: the RIFF size is 36 plus the data length, the format
            // tag is 3 for float and 1 for PCM, and there is one channel. The byte rate and block
            // align follow from the sample size; for example, 22050 Hz at 16 bits gives 44100
            // bytes per second and 2 bytes per frame.
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes());
            header.put("fmt ".getBytes()).putInt(16).putShort((short) (isFloat ? 3 : 1)).putShort((short) 1);
            header.putInt(sampleRate).putInt(sampleRate * bytesPerSample).putShort((short) bytesPerSample);
            header.putShort((short) (8 * bytesPerSample));
            header.put("data".getBytes()).putInt(data.length);
            file.getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(file)) {
                stream.write(header.array());
                stream.write(data);
            }
        }
    }
}
