package unnamed;

/** Stand-in for Jetpack Compose's TextContextMenuData; nothing here reads its items, so it holds none. */
public final class MenuData {
}
