package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Jetpack Compose's ComposableLambdaKt.rememberComposableLambda. */
public final class ComposableLambdas {
    private ComposableLambdas() {}

    /** The lambda remembered at this place, holding block as its current body. */
    public static ComposableLambda remember(int key, Function2 block, Composer composer) {
        composer.startReplaceGroup(key);
        Object remembered = composer.rememberedValue();
        ComposableLambda lambda;
        if (remembered == ComposerConstants.EMPTY) {
            lambda = new ComposableLambda(key, true, block);
            composer.updateRememberedValue(lambda);
        } else {
            lambda = (ComposableLambda) remembered;
            lambda.block = block;
        }
        composer.end(false);
        return lambda;
    }
}
