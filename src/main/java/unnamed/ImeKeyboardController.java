/*
 * Shows and hides the on-screen keyboard for a stored view, using the view's
 * WindowInsetsController when one exists and the base KeyboardController behaviour otherwise. When
 * hiding, it also asks the input method manager directly if the listener has not set its flag.
 * When showing, it first calls show on the insets controller when there is one, and then always
 * calls the base method.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeKeyboardController extends KeyboardController {
    public View view;

    @Override
    public final void hideSoftwareKeyboard() {
        View view = this.view;
        WindowInsetsController windowInsetsController = null;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        }
        // With no view or no insets controller, the base class does all of the hiding.
        if (windowInsetsController == null) {
            super.hideSoftwareKeyboard();
            return;
        }
        AtomicBoolean imeControllable = new AtomicBoolean(false);
        ControllableInsetsListener listener = new ControllableInsetsListener(imeControllable);
        windowInsetsController.addOnControllableInsetsChangedListener(listener);
        // Hide through the input method manager when the listener reported nothing
        if (!imeControllable.get() && view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The flag is read right after the listener is added, and the listener is removed before
        // hide is called, so only callbacks delivered between those two calls can set it.
        windowInsetsController.removeOnControllableInsetsChangedListener(listener);
        windowInsetsController.hide(WindowInsets.Type.ime());
    }

    @Override 
    public final void showSoftwareKeyboard() {
        View view = this.view;
        if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
        }
        WindowInsetsController insetsController = null;
        if (view != null) {
            insetsController = view.getWindowInsetsController();
        }
        if (insetsController != null) {
            insetsController.show(WindowInsets.Type.ime());
        }
        super.showSoftwareKeyboard();
    }

    public ImeKeyboardController(Object view, byte kind) {
        super(view, kind);
        this.view = (View) view;
    }
}
