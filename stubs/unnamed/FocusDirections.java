package unnamed;

import android.view.View;

/** Stand-in for Jetpack Compose's FocusInteropUtils.toAndroidFocusDirection. */
public final class FocusDirections {
    private FocusDirections() {}

    /** The View.FOCUS_* constant for a FocusDirection value, or null when a view has none (Enter, Exit). */
    public static Integer toViewDirection(int direction) {
        switch (direction) {
            case 1: return View.FOCUS_FORWARD;
            case 2: return View.FOCUS_BACKWARD;
            case 3: return View.FOCUS_LEFT;
            case 4: return View.FOCUS_RIGHT;
            case 5: return View.FOCUS_UP;
            case 6: return View.FOCUS_DOWN;
            default: return null;
        }
    }
}
