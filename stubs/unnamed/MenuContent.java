package unnamed;

/** Stand-in for the composable that shows a context menu's data. */
public interface MenuContent {
    void content(MenuData data, Composer composer, int changed);
}
