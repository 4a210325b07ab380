package ai.peldalio.antalia.tts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import unnamed.Languages;

/**
 * Returns a sample sentence for previewing the voice.
 *
 * When a {@code language} extra is given and it is not supported, an empty sample is returned
 * along with {@link TextToSpeech#LANG_NOT_SUPPORTED}.
 */
public final class GetSampleText extends Activity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String sampleText =
        "Merhaba, ben Antalia. Bu ses, internet bağlantısı olmadan doğrudan telefonunuzda üretiliyor.";
    boolean isAvailable = true;
    Intent intent = getIntent();
    // With no intent or no language extra the sample is returned as available.
    String language = intent != null ? intent.getStringExtra("language") : null;
    if (language != null) {
      // A negative result from availability marks the language as unsupported.
      if (Languages.availability(language, null) < 0) {
        sampleText = "";
        isAvailable = false;
      }
    }

    Intent result = new Intent().putExtra("sampleText", sampleText);
    // The sampleText extra is always set, even when empty.
    setResult(isAvailable ? TextToSpeech.LANG_AVAILABLE : TextToSpeech.LANG_NOT_SUPPORTED, result);
    finish();
  }
}
