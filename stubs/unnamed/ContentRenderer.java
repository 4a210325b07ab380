package unnamed;

/** Stand-in for the composable that renders a ContentModel with its settings. */
public final class ContentRenderer {
    private ContentRenderer() {}

    public static void render(ContentModel model, ContentConfig config, Composer composer, int changed) {
        model.content(config, composer, changed);
    }
}
