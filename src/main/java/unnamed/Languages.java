/*
 * Maps a language and country pair to a TextToSpeech availability code.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

/** Which languages the one Turkish voice serves, as TextToSpeech's LANG_* codes. */
public final class Languages {
  private Languages() {}

  /** LANG_COUNTRY_AVAILABLE for Turkish in Turkey, LANG_AVAILABLE for Turkish, negative otherwise. */
  public static int availability(String language, String country) {
    // The comparisons ignore case, and a null language equals neither code, so it is not
    // supported; ("en", "TR") is also rejected.
    if (!"tur".equalsIgnoreCase(language) && !"tr".equalsIgnoreCase(language)) {
      return TextToSpeech.LANG_NOT_SUPPORTED;
    }
    if ("TUR".equalsIgnoreCase(country) || "TR".equalsIgnoreCase(country)) {
      return TextToSpeech.LANG_COUNTRY_AVAILABLE;
    }
    // Any other country, or a null one, gives plain language support; for example ("tur", "DE").
    return TextToSpeech.LANG_AVAILABLE;
  }
}
