package unnamed;

import android.view.View;
import android.view.ViewParent;

/** Stand-in for androidx's ViewTreeSavedStateRegistryOwner: the owner set as tag 0x7f05006b on a view or its nearest ancestor. */
public final class ViewTreeSavedState {
    private ViewTreeSavedState() {}

    public static Object get(View view) {
        Object owner = view.getTag(0x7f05006b);
        ViewParent parent = view.getParent();
        while (owner == null && parent instanceof View) {
            owner = ((View) parent).getTag(0x7f05006b);
            parent = parent.getParent();
        }
        return owner;
    }
}
