package unnamed;

import android.view.View;
import android.view.ViewParent;

/** Stand-in for androidx's ViewTreeViewModelStoreOwner: the owner set as tag 0x7f05006c on a view or its nearest ancestor. */
public final class ViewTreeViewModelStore {
    private ViewTreeViewModelStore() {}

    public static Object get(View view) {
        Object owner = view.getTag(0x7f05006c);
        ViewParent parent = view.getParent();
        while (owner == null && parent instanceof View) {
            owner = ((View) parent).getTag(0x7f05006c);
            parent = parent.getParent();
        }
        return owner;
    }
}
