package unnamed;

import android.view.View;

/** Stand-in for androidx's ViewTreeViewModelStoreOwner: the owner set as tag 0x7f05006c on a view or its nearest ancestor. */
public final class ViewTreeViewModelStore {
    private ViewTreeViewModelStore() {}

    public static Object get(View view) {
        return ViewTreeLifecycle.findTag(view, 0x7f05006c);
    }
}
