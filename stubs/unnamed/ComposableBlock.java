package unnamed;

/** Stand-in for a composable lambda of one argument (its scope), called with the composer and changed flags. */
public interface ComposableBlock {
    void content(BlockArgs args, Composer composer, int changed);
}
