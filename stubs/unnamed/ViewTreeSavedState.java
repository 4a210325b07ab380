package unnamed;

import android.view.View;

/** Stand-in for androidx's ViewTreeSavedStateRegistryOwner: the owner set as tag 0x7f05006b on a view or its nearest ancestor. */
public final class ViewTreeSavedState {
    private ViewTreeSavedState() {}

    public static Object get(View view) {
        return ViewTreeLifecycle.findTag(view, 0x7f05006b);
    }
}
