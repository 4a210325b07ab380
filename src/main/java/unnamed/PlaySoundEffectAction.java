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
    public final Object invoke(Object obj, Object obj2) {
        // A direction with no view mapping plays no sound, but the action still returns Unit.
        int i = ((FocusDirectionValue) obj).value;
        Integer direction = FocusDirections.toViewDirection(i);
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        int i2 = 0;
        if (direction != null) {
            int intValue = direction.intValue();
            HostView hostView = this.view;
            // From API 31 the chosen sound also depends on the Boolean argument; older releases
            // map only the direction.
            if (Build.VERSION.SDK_INT >= 31) {
                i2 = SoundEffectConstants.getConstantForFocusDirection(intValue, booleanValue);
            } else {
                i2 = SoundEffectConstants.getContantForFocusDirection(intValue);
            }
            hostView.playSoundEffect(i2);
        }
        return Unit.INSTANCE;
    }
}
