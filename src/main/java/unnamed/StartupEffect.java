/*
 * Runs as the screen's effect body and calls TtsEngine.synthesizer, which blocks until the models
 * are loaded, or rebuilt for the stored thread count. It then writes a ready or failed string into
 * the status state. That status is shared with ThreadSelectorContent, which writes the loading
 * text before it changes the count the effect is keyed on.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import ai.peldalio.antalia.tts.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The screen's launched effect: waits for the engine (loaded, or reloaded for a new thread count)
 * and shows in the status that it is ready, or why it is not.
 */
public final class StartupEffect implements Function2 {
    public final Context context;
    public final MainActivity activity;
    public final MutableValueState statusState;

    public StartupEffect(Context context, MainActivity activity, MutableValueState statusState, Object continuation) {
        this.context = context;
        this.activity = activity;
        this.statusState = statusState;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            // The stored "threads" preference is read inside this call, so after the count changes
            // it closes the old synthesizer and builds a new one.
            OnnxSpeechSynthesizer synthesizer = TtsEngine.INSTANCE.synthesizer(context);
            statusState.setValue(AppStrings.get(activity, "status_ready", synthesizer.threadCount));
        } catch (RuntimeException e) {
            Log.e("antalia", "engine failed to load", e);
            // An asset read error arrives here wrapped as UncheckedIOException, a
            // RuntimeException; a null message is shown as the word null.
            statusState.setValue(AppStrings.get(activity, "status_failed", String.valueOf(e.getMessage())));
        }
        return Unit.INSTANCE;
    }
}
