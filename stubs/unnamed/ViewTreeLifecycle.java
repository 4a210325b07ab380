package unnamed;

import android.view.View;
import android.view.ViewParent;

/** Stand-in for androidx's ViewTreeLifecycleOwner: the owner set as tag 0x7f050068 on a view or its nearest ancestor. */
public final class ViewTreeLifecycle {
    private ViewTreeLifecycle() {}

    public static Object get(View view) {
        Object owner = view.getTag(0x7f050068);
        ViewParent parent = view.getParent();
        while (owner == null && parent instanceof View) {
            owner = ((View) parent).getTag(0x7f050068);
            parent = parent.getParent();
        }
        return owner;
    }
}
