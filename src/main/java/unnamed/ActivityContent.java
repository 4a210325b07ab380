/*
 * Bridges Compose's two-argument callbacks into MainActivity.content. kind picks the role: 1 takes
 * change flags from the composer at call time, and otherwise the flags captured at construction
 * are used. Each constructor fixes the other field at 0.
 */
package unnamed;

import ai.peldalio.antalia.tts.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The screen's composable content. Built with a kind (1) it is setContent's lambda; built with the
 * caller's change flags it is the restart block that re-enters content.
 */
public final class ActivityContent implements Function2 {
    public final MainActivity activity;
    public final int kind;
    public final int changed;

    public ActivityContent(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
        this.changed = 0;
    }

    public ActivityContent(MainActivity activity, int changed) {
        this.activity = activity;
        this.kind = 0;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Composer c = (Composer) composer;
        if (kind == 1) {
            int dirty = (Integer) changedArg;
            // The body runs unless the low two flag bits equal 2, meaning nothing changed, and the
            // composer allows skipping. Otherwise the whole group is skipped, so dirty equal to 2
            // on a skipping pass leaves the screen as it was.
            if (c.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
                activity.content(0, c);
            } else {
                c.skipToGroupEnd();
            }
        } else {
            // A restart always runs: bit 1 forces it.
            activity.content(changed | 1, c);
        }
        return Unit.INSTANCE;
    }
}
