package unnamed;

/** Stand-in for the composable that shows a context menu: hands the data to the menu content. */
public final class MenuRenderer {
    private MenuRenderer() {}

    public static void menu(MenuContent content, MenuData data, Composer composer, int changed) {
        content.content(data, composer, changed);
    }
}
