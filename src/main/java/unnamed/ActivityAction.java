/*
 * Handles the two user actions that this object dispatches on kind. One kind sends an intent for
 * the system text-to-speech settings screen. The other raises the activity's stopped flag and
 * silences its AudioTrack.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioTrack;

import ai.peldalio.antalia.tts.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 6: opens the system's text-to-speech settings (to pick Antalia). Kind 7: stops the speech. */
public final class ActivityAction implements Function0 {
    public final MainActivity activity;
    public final byte kind;

    public ActivityAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 6) {
            // The action string names the platform settings screen, and no extras are passed.
            activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
        } else {
            // The synthesis checks the flag between chunks; pausing and flushing silences what
            // was already written.
            activity.stopped = true;
            AudioTrack track = activity.audioTrack;
            // audioTrack may be null, and then only the flag is set.
            if (track != null) {
                track.pause();
                track.flush();
            }
        }
        return Unit.INSTANCE;
    }
}
