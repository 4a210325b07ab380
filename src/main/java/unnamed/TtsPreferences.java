/*
 * Thin wrapper over one private SharedPreferences file. TtsEngine reads it, and
 * ThreadSelectorContent writes "threads" through the public prefs field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings: "fast" (fewer flow steps) and "threads" (the models' thread count). */
public final class TtsPreferences {
    public final SharedPreferences prefs;

    public TtsPreferences(Context context) {
        this.prefs = context.getSharedPreferences("antalia", Context.MODE_PRIVATE);
    }

    public boolean fast() {
        return prefs.getBoolean("fast", false);
    }

    /** The stored thread count, else half the cores within 1..4 with 3 lowered to 2 (as the screen shows). */
    public int threads() {
        // For example, 8 cores give 4; 6 give 3, which becomes a default of 2; 1 core gives 0,
        // raised to 1; 16 give 8, capped at 4.
        int half = Math.min(4, Math.max(1, Runtime.getRuntime().availableProcessors() / 2));
        return prefs.getInt("threads", half == 3 ? 2 : half);
    }
}
