/*
 * Opens MainActivity under Robolectric for each test and drives it through its views, finding
 * controls by label text and clicking a label's parent. A static ShadowAudioTrack listener counts
 * writes to the track and can block the writing thread on a latch. That freezes playback
 * mid-speech, so tests can check button states, press Stop or change the thread count while audio
 * is still going. waitFor idles the main looper between polls so that posted status texts appear,
 * and setup waits for the ready status before each test.
 */
package ai.peldalio.antalia.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import unnamed.OnnxSpeechSynthesizer;
import unnamed.TtsEngine;

/** The screen, driven through its real views: typing, clicking, and the audio its track receives. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    /** Calls of the track's write; the first blocks while hold is closed. */
    private final AtomicInteger writes = new AtomicInteger();
    /**
     * Counted down only once, so after release every later write passes straight through.
     */
    private final CountDownLatch hold = new CountDownLatch(1);
    /**
     * Volatile because the test thread sets it and the writing thread reads it; while false,
     * writes never wait.
     */
    private volatile boolean holding;
    /**
     * The track of the most recent write, compared against the activity's own track.
     */
    private volatile AudioTrack written;
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, bytes, format) -> {
        writes.incrementAndGet();
        written = track;
        if (holding) {
            try {
                // The wait is capped at 30 seconds, so a test that never opens hold cannot block
                // the writer for good.
                hold.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    };

    @Before
    public void open() {
        ShadowAudioTrack.addAudioDataListener(listener);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tests begin only once the ready status exists, so none of them runs while the engine is
        // still loading.
        waitFor(() -> text("Ses motoru hazır") != null);
    }

    @After
    public void close() {
        // Opens hold even when a test failed before releasing it, which frees a writer still
        // blocked inside the listener.
        hold.countDown();
        // The listener is static on ShadowAudioTrack, so it must be removed or it would count
        // writes in later tests.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // Idles before checking, so a condition already met once pending main-thread work has
            // run returns at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails as an assertion after 60 seconds, so the test reports timed out instead of
            // hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view of the given type (and, for text views, whose text starts with prefix). */
    private static <T extends View> T find(View view, Class<T> type, String prefix) {
        // Searches depth-first, parent before children. The cast to TextView is reached only when
        // a prefix is given, so a prefix may be used only with TextView types.
        if (type.isInstance(view) && (prefix == null || ((TextView) view).getText().toString().startsWith(prefix))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private <T extends View> T find(Class<T> type, String prefix) {
        // Searches from the content view, leaving out the window decor.
        return find(activity.findViewById(android.R.id.content), type, prefix);
    }

    private TextView text(String prefix) {
        return find(TextView.class, prefix);
    }

    /** The button whose label starts with label. */
    private View button(String label) {
        // The label's parent is taken as the button, matching how the screen nests its button
        // labels.
        return (View) text(label).getParent();
    }

    private void click(String label) {
        // performClick is true only when a click listener ran, so this also checks that the label
        // sits in a clickable view.
        assertTrue(button(label).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String value) {
        find(EditText.class, null).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTitleStatusSectionsAndControls() {
        // Holding the engine's lock keeps a new screen's startup effect from seeing it loaded.
        synchronized (TtsEngine.INSTANCE) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("Ses motoru yükleniyor…", text("Ses motoru").getText().toString());
        }
        for (String shown : new String[] {"Antalia", "Çevrimdışı Türkçe", "Metin", "Performans", "Hızlı mod", "İş parçacığı", "Pano", "Konuş", "Durdur"}) {
            assertNotNull(shown, text(shown));
        }
        assertTrue(find(EditText.class, null).getText().toString().startsWith("Merhaba, ben Antalia"));
        assertNotNull(find(Switch.class, null));
        // The expected ready message includes the synthesizer's thread count, so the full ready
        // text is checked and not just its start.
        int threads = TtsEngine.INSTANCE.synthesizer(activity).threadCount;
        waitFor(() -> text("Ses motoru hazır (" + threads + " iş parçacığı).") != null);
    }

    @Test
    public void titlesAreLargerThanNotesAndTheFastSwitchEndsItsRowAtTheScreenEdge() {
        assertTrue(text("Metin").getTextSize() > text("Daha az adımla").getTextSize());
        Switch fast = find(Switch.class, null);
        int[] at = new int[2];
        fast.getLocationInWindow(at);
        // The switch's right edge must equal the content width, which puts it flush against the
        // screen edge.
        assertEquals(activity.findViewById(android.R.id.content).getWidth(), at[0] + fast.getWidth());
    }

    @Test
    public void speakPlaysTypedTextAndShowsMessage() {
        type("Merhaba dünya.");
        // Set before the click so the very first write blocks, keeping speech running while the
        // buttons are checked.
        holding = true;
        click("Konuş");
        waitFor(() -> writes.get() > 0);
        // The audio must have gone to the activity's own audioTrack field.
        assertSame(activity.audioTrack, written);
        assertFalse(button("Konuş").isEnabled());
        assertTrue(button("Durdur").isEnabled());
        holding = false;
        hold.countDown();
        waitFor(() -> text("Bitti:") != null);
        assertTrue(button("Konuş").isEnabled());
        assertFalse(button("Durdur").isEnabled());
        // Whitespace-only text also disables Speak.
        type("   ");
        assertFalse(button("Konuş").isEnabled());
    }

    @Test
    public void stopEndsPlaybackEarly() {
        type("Birinci cümle burada. İkinci cümle burada. Üçüncü cümle de burada.");
        holding = true;
        click("Konuş");
        waitFor(() -> writes.get() > 0);
        click("Durdur");
        holding = false;
        hold.countDown();
        waitFor(() -> text("Durduruldu.") != null);
        // Exactly one write happened, the first one that was held, and nothing was written after
        // Stop.
        assertEquals(1, writes.get());
        assertTrue(button("Konuş").isEnabled());
    }

    @Test
    public void fastSwitchStoresFastAndNextSynthesisUsesFewerSteps() {
        OnnxSpeechSynthesizer synthesizer = TtsEngine.INSTANCE.synthesizer(activity);
        // settingsFor leaves steps null while the switch is off; after the switch is turned on, it
        // gives fewer steps than config.defaultSteps.
        assertNull(TtsEngine.settingsFor(activity, synthesizer, 100).steps);
        Switch fast = find(Switch.class, null);
        fast.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(Switch.class, null).isChecked());
        assertTrue(activity.getSharedPreferences("antalia", Context.MODE_PRIVATE).getBoolean("fast", false));
        assertTrue(TtsEngine.settingsFor(activity, synthesizer, 100).steps < synthesizer.config.defaultSteps);
    }

    @Test
    public void threadChoiceStoresReloadsAndUpdatesStatus() {
        // Picks a count different from the current one, 2 when it is 1 and 1 otherwise, so the
        // click really changes the setting.
        int chosen = TtsEngine.INSTANCE.synthesizer(activity).threadCount == 1 ? 2 : 1;
        click(String.valueOf(chosen));
        assertEquals(chosen, activity.getSharedPreferences("antalia", Context.MODE_PRIVATE).getInt("threads", 0));
        // Matched by prefix up to the count and a space, so a choice of 2 cannot match a status
        // showing 20.
        waitFor(() -> text("Ses motoru hazır (" + chosen + " ") != null);
        assertEquals(chosen, TtsEngine.INSTANCE.synthesizer(activity).threadCount);
    }

    @Test
    public void threadChoiceDuringSpeakEndsWithoutFailure() {
        int chosen = TtsEngine.INSTANCE.synthesizer(activity).threadCount == 4 ? 2 : 4;
        type("Birinci cümle burada. İkinci cümle burada. Üçüncü cümle de burada. Dördüncü cümle burada.");
        holding = true;
        click("Konuş");
        waitFor(() -> writes.get() > 0);
        // Changes the thread count while a write is still held, so the reload happens in the
        // middle of speech.
        click(String.valueOf(chosen));
        holding = false;
        hold.countDown();
        waitFor(() -> button("Konuş").isEnabled() && text("Ses motoru hazır (" + chosen + " ") != null);
        // No failure message may appear: speech has to end cleanly even though the engine
        // reloaded.
        assertNull(text("Seslendirilemedi"));
    }

    @Test
    public void clipboardTextShowsInCardAndPlays() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "Panodaki cümle."));
        // Seslendir stays disabled until the clipboard has been read into the card.
        assertFalse(button("Seslendir").isEnabled());
        click("Panoyu oku");
        assertNotNull(text("Panodaki cümle."));
        click("Seslendir");
        waitFor(() -> writes.get() > 0);
    }

    @Test
    public void detailsFillCardAndStatusButtonOpensTtsSettings() {
        click("Ayrıntıları göster");
        // The details are filled in later, hence the wait for the sample-rate row.
        waitFor(() -> text("Örnekleme hızı") != null);
        assertTrue(text("Örnekleme hızı").getText().toString().contains("Android"));
        click("Sistem metin okuma");
        // The status button must start an activity with the system TTS settings action.
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
