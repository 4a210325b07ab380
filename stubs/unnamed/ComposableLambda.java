package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Jetpack Compose's ComposableLambdaImpl: a composable block under its own group
 * key. invoke(composer, changed) runs the block inside that group.
 */
public final class ComposableLambda implements Function2 {
    public final int key;
    /** The current block; ComposableLambdas.remember replaces it with the latest captures. */
    public Function2 block;

    public ComposableLambda(int key, boolean tracked, Function2 block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // This opens a replace group where Compose's lambda opens a restartable one, and the
        // tracked flag is ignored.
        c.startReplaceGroup(key);
        Object result = block.invoke(c, changed);
        c.end(false);
        return result;
    }
}
