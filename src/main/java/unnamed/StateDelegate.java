/*
 * Provides a local value computed by the initializer on first read and reused afterwards; the
 * locals map passed to read is ignored.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class StateDelegate implements LocalValueSource {
    public final Lazy lazyValue;

    public StateDelegate(Function0 initializer) {
        super();
        this.lazyValue = LazyKt.lazy(initializer);
    }

    @Override
    public final Object read(LocalValueMap locals) {
        return this.lazyValue.getValue();
    }
}
