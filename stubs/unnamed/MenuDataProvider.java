package unnamed;

/** Stand-in for Jetpack Compose's TextContextMenuDataProvider. */
public interface MenuDataProvider {
    MenuData data();
}
