package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Jetpack Compose's TextContextMenuBuilderScope: the items of a context menu being built. */
public final class MenuScope {
    public final List<String> items = new ArrayList<>();
}
