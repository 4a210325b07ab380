/*
 * Runs the two voice-data activities under Robolectric with the Android text-to-speech engine
 * intents and checks the result each sets before finishing: a Turkish sample for "tur" or no
 * language, an empty sample for other languages, and a canceled install.
 */
package ai.peldalio.antalia.tts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceDataActivitiesTest {
  /**
   * Builds the activity through setup (create, start, resume) and requires it to have finished
   * within that lifecycle, so the result code and intent are already set on the returned shadow.
   */
  private static ShadowActivity run(Class<? extends Activity> type, Intent intent) {
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    assertEquals(true, activity.isFinishing());
    return shadowOf(activity);
  }

  private static Intent sampleRequest(String language) {
    Intent intent = new Intent("android.speech.tts.engine.GET_SAMPLE_TEXT");
    // A null language leaves the extra out, which must be answered like Turkish.
    if (language != null) {
      intent.putExtra("language", language);
    }
    return intent;
  }

  @Test
  public void sampleTextIsGivenForTurkishAndForNoLanguage() {
    for (String language : new String[] {"tur", null}) {
      ShadowActivity result = run(GetSampleText.class, sampleRequest(language));
      assertEquals(TextToSpeech.LANG_AVAILABLE, result.getResultCode());
      assertEquals(true, result.getResultIntent().getStringExtra("sampleText").startsWith("Merhaba"));
    }
  }

  @Test
  public void otherLanguagesGetAnEmptySample() {
    ShadowActivity result = run(GetSampleText.class, sampleRequest("eng"));
    assertEquals(TextToSpeech.LANG_NOT_SUPPORTED, result.getResultCode());
    assertEquals("", result.getResultIntent().getStringExtra("sampleText"));
  }

  @Test
  public void installVoiceDataFinishesCanceled() {
    Intent intent = new Intent("android.speech.tts.engine.INSTALL_TTS_DATA");
    ShadowActivity result = run(InstallVoiceData.class, intent);
    assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
  }
}
