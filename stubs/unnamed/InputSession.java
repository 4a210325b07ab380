package unnamed;

import android.view.View;

/** Stand-in for Jetpack Compose's text input session: the view that takes the keyboard's input. */
public final class InputSession {
    public final View view;

    public InputSession(View view) {
        this.view = view;
    }
}
