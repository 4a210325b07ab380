package unnamed;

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
        if (windowInsetsController == null) {
            super.hideSoftwareKeyboard();
            return;
        }
        // The listener can set the flag while it is registered; if the flag is still unset, the
        // input method manager hides the keyboard. The insets controller then hides the IME in
        // every case.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        ControllableInsetsListener listener = new ControllableInsetsListener(atomicBoolean);
        windowInsetsController.addOnControllableInsetsChangedListener(listener);
        // Hide through the input method manager when the listener reported nothing
        if (!atomicBoolean.get() && view != null) {
            Object systemService = view.getContext().getSystemService("input_method");
            ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The listener is removed before hide so it is not kept past this call.
        windowInsetsController.removeOnControllableInsetsChangedListener(listener);
        windowInsetsController.hide(WindowInsets.Type.ime());
    }

    @Override 
    public final void showSoftwareKeyboard() {
        View view = this.view;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            Object systemService = view.getContext().getSystemService("input_method");
            ((InputMethodManager) systemService).isActive();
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

    public ImeKeyboardController(Object o, byte b) {
        super(o, b);
        this.view = (View) o;
    }
}
