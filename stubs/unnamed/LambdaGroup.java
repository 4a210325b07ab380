package unnamed;

/** Stand-in for Jetpack Compose's grouped composable lambdas (ComposableSingletons): kind picks the body. */
public final class LambdaGroup {
    public final byte kind;

    public LambdaGroup(byte kind) {
        this.kind = kind;
    }
}
