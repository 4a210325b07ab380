package unnamed;

/** Stand-in for a composable content with its own model: composes itself with the given settings. */
public interface ContentModel {
    void content(ContentConfig config, Composer composer, int changed);
}
