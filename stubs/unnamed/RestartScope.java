package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Jetpack Compose's ScopeUpdateScope (RecomposeScopeImpl): a restart group that a
 * state write can re-run. block re-enters the group's function with the caller's flags.
 */
public final class RestartScope {
    /** Called with the composer and 1 (forced) to compose the group again. */
    public Function2 block;

    final Composer composer;
    Composer.Group group;
    long keyHash;
    /** True during a pass that re-runs this scope, so its body does not skip. */
    boolean rerun;
    /** Set for a scope that observes a block's reads outside composition: what a write runs instead. */
    Runnable onChanged;

    RestartScope(Composer composer) {
        this.composer = composer;
    }

    /** Asks for this scope to be composed again (an observing scope runs onChanged). */
    public void invalidate() {
        if (onChanged != null) {
            onChanged.run();
        } else {
            composer.invalidate(this);
        }
    }
}
