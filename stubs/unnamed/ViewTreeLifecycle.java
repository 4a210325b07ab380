package unnamed;

import android.view.View;
import android.view.ViewParent;

/** Stand-in for androidx's ViewTreeLifecycleOwner: the owner set as tag 0x7f050068 on a view or its nearest ancestor. */
public final class ViewTreeLifecycle {
    private ViewTreeLifecycle() {}

    public static Object get(View view) {
        return findTag(view, 0x7f050068);
    }

    /** The tag on the view or, failing that, on its nearest ancestor that has it; the other view-tree owners share this walk. */
    static Object findTag(View view, int key) {
        Object owner = view.getTag(key);
        ViewParent parent = view.getParent();
        while (owner == null && parent instanceof View) {
            owner = ((View) parent).getTag(key);
            parent = parent.getParent();
        }
        return owner;
    }
}
