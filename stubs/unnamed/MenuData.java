package unnamed;

import java.util.List;

/** Stand-in for Jetpack Compose's TextContextMenuData: the items a context menu shows. */
public final class MenuData {
    public final List<String> items;

    public MenuData(List<String> items) {
        this.items = items;
    }
}
