/*
 * Handles the fast-mode switch. It stores the new boolean in the shared preferences under "fast"
 * and puts it in the UI state, so the switch shows it at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 10: the fast-mode switch; stores the new value under "fast" and shows it. */
public final class BoundAction implements Function1 {
    public final TtsPreferences preferences;
    public final ValueState state;

    public BoundAction(TtsPreferences preferences, ValueState state, byte kind) {
        this.preferences = preferences;
        this.state = state;
    }

    @Override
    public Object invoke(Object checked) {
        boolean fast = (Boolean) checked;
        // apply() commits in memory at once and writes to disk in the background, so the state
        // update does not wait on storage.
        preferences.prefs.edit().putBoolean("fast", fast).apply();
        ((MutableValueState) state).setValue(fast);
        return Unit.INSTANCE;
    }
}
