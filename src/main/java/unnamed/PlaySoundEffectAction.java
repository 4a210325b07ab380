/*
 * Plays the view's focus-navigation sound for a focus direction and a repeat flag, taking those
 * two values as the arguments of a Function2.
 */
package unnamed;

import android.os.Build;
import android.view.SoundEffectConstants;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaySoundEffectAction implements Function2 {
    public final HostView view;

    public PlaySoundEffectAction(HostView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object focusDirection, Object repeatingArg) {
        // The first argument is unwrapped from FocusDirectionValue and converted to a view
        // direction constant before any sound lookup.
        Integer direction = FocusDirections.toViewDirection(((FocusDirectionValue) focusDirection).value);
        boolean repeating = (Boolean) repeatingArg;
        int soundEffect = 0;
        // When no view direction maps from the focus direction, no sound is played and invoke
        // still returns Unit.INSTANCE.
        if (direction != null) {
            int viewDirection = direction;
            // From API 31 the chosen sound also depends on repeating; older releases map only the
            // direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                soundEffect = SoundEffectConstants.getConstantForFocusDirection(viewDirection, repeating);
            } else {
                soundEffect = SoundEffectConstants.getContantForFocusDirection(viewDirection);
            }
            this.view.playSoundEffect(soundEffect);
        }
        return Unit.INSTANCE;
    }
}
