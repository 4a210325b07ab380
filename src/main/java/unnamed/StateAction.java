/*
 * Runs one of two jobs on a fresh thread per click. Kind 15 plays the state's text through
 * SpeakAction.play. Any other kind loads the synthesizer and writes a formatted details string
 * back into the same state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import ai.peldalio.antalia.tts.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 15: speaks the clipboard text (the owner is the activity). Kind 16: fills the details text
 * with the engine's and the device's figures (the owner is a context). Both work off the main thread.
 */
public final class StateAction implements Function0 {
    public final Object owner;
    public final MutableValueState state;
    public final byte kind;

    public StateAction(Object owner, MutableValueState state, byte kind) {
        this.owner = owner;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        new Thread(() -> {
            try {
                if (kind == 15) {
                    // The busy and message states are left untouched and the Playback result is
                    // dropped; a stop still works through the activity's flag.
                    SpeakAction.play((MainActivity) owner, (String) state.getValue());
                } else {
                    Context context = (Context) owner;
                    OnnxSpeechSynthesizer synthesizer = TtsEngine.INSTANCE.synthesizer(context);
                    // The format arguments are, in order: sample rate, thread count, processor
                    // count, the Android release string and the SDK level.
                    state.setValue(AppStrings.get(context, "details_text", synthesizer.config.sampleRate,
                            synthesizer.threadCount, Runtime.getRuntime().availableProcessors(),
                            Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
                }
            } catch (RuntimeException e) {
                // Failures are only logged; the state keeps its previous value.
                Log.e("antalia", "action failed", e);
            }
        }, "antalia-action").start();
        return Unit.INSTANCE;
    }
}
