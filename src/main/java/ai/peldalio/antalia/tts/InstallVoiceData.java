package ai.peldalio.antalia.tts;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity for installing voice data. There is nothing to install, so it closes right away.
 */
public final class InstallVoiceData extends Activity {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // No result is set, so the caller gets the default canceled result.
    finish();
  }
}
