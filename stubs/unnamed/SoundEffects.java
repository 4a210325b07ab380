package unnamed;

import android.view.SoundEffectConstants;

/** Stand-in for Jetpack Compose's API-31 sound-effect helper of AndroidComposeView. */
public final class SoundEffects {
    public static final SoundEffects INSTANCE = new SoundEffects();

    private SoundEffects() {}

    /** The navigation sound for a view focus direction; repeating picks the repeat variant. */
    public int forDirection(int direction, boolean repeating) {
        return SoundEffectConstants.getConstantForFocusDirection(direction, repeating);
    }
}
