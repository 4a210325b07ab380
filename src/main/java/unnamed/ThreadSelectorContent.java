/*
 * Draws three buttons, filled for the count in the threads state and outlined for the others. A
 * click writes the preference before it changes the threads state. The order matters: the startup
 * effect is keyed on that state and reloads through TtsEngine.synthesizer, which reads the
 * preference. The status state is shared with that effect, which later overwrites the loading
 * text.
 */
package unnamed;

import ai.peldalio.antalia.tts.MainActivity;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The thread-count choice: one button per count (1, 2, 4), the chosen one filled. Choosing stops
 * the speech in progress as Stop does, stores "threads" and shows the loading status; the startup
 * effect, keyed on the count, reloads.
 */
public final class ThreadSelectorContent implements Function2 {
    private static final int[] CHOICES = {1, 2, 4};

    public final TtsPreferences preferences;
    public final MainActivity activity;
    public final Context context;
    public final MutableValueState threadsState;
    public final MutableValueState statusState;

    public ThreadSelectorContent(TtsPreferences preferences, MainActivity activity, Context context,
                                 MutableValueState threadsState, MutableValueState statusState) {
        this.preferences = preferences;
        this.activity = activity;
        this.context = context;
        this.threadsState = threadsState;
        this.statusState = statusState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // current is read once per composition to choose each button's style, while the click
        // lambda reads the state again at click time.
        int current = ((Number) threadsState.getValue()).intValue();
        for (int count : CHOICES) {
            Function0 choose = () -> {
                // Clicking the count already chosen does nothing: no stop, no write, no reload.
                if (count != ((Number) threadsState.getValue()).intValue()) {
                    new ActivityAction(activity, (byte) 7).invoke();
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the reload triggered below already sees the new count.
                    preferences.prefs.edit().putInt("threads", count).apply();
                    statusState.setValue(context.getString(2131296281));
                    // Set last, because this change keys the startup effect; the preference and
                    // the status must already be in place.
                    threadsState.setValue(count);
                }
                return Unit.INSTANCE;
            };
            Function2 label = (labelComposer, labelChanged) -> {
                TextWidgets.text(String.valueOf(count), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, (Composer) labelComposer, 0, 262142);
                return Unit.INSTANCE;
            };
            // Every button gets a modifier with the same values, so none is treated differently in
            // the row.
            UiModifier share = new WeightModifier(1F, true);
            if (count == current) {
                UiBuilders.filledButton(choose, share, true, null, null, null, null, null, label, c, 0, 504);
            } else {
                UiBuilders.outlinedButton(choose, share, true, null, null, null, null, label, c, 0, 504);
            }
        }
        return Unit.INSTANCE;
    }
}
