package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the selection handle's iconVisible lambdas: kinds 0 and 1 tell whether the handle's offset is specified. */
public final class IconVisibleLambda implements Function0 {
    /** Offset.Unspecified: a pair of NaN floats. */
    private static final long UNSPECIFIED = 0x7FC00000_7FC00000L;

    public final OffsetProvider offsetProvider;

    public IconVisibleLambda(OffsetProvider offsetProvider, byte kind) {
        this.offsetProvider = offsetProvider;
    }

    @Override
    public Object invoke() {
        return offsetProvider.provide() != UNSPECIFIED;
    }
}
