package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for androidx.core's SoftwareKeyboardControllerCompat.Impl: shows and hides the soft keyboard through InputMethodManager. */
public class KeyboardController {
    private final View view;

    /** view: the view the keyboard serves; kind is not used. */
    public KeyboardController(Object view, byte kind) {
        this.view = view instanceof View ? (View) view : null;
    }

    public void showSoftwareKeyboard() {
        View target = view;
        if (target == null) {
            return;
        }
        if (target.isInEditMode() || target.onCheckIsTextEditor()) {
            target.requestFocus();
        } else {
            View focused = target.getRootView().findFocus();
            if (focused != null) {
                target = focused;
            }
        }
        // Calls at once with no window-focus check; androidx posts it and calls only when the view
        // has window focus.
        inputMethods(target).showSoftInput(target, 0);
    }

    public void hideSoftwareKeyboard() {
        if (view != null) {
            inputMethods(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager inputMethods(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
