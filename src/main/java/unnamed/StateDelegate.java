package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class StateDelegate implements LocalValueSource {
    public final Lazy state;

    public StateDelegate(Function0 onSet) {
        super();
        this.state = LazyKt.lazy(onSet);
    }

    /**
     * Reads the lazy value on every call; the locals map is not consulted.
     */
    @Override
    public final Object read(LocalValueMap locals) {
        return this.state.getValue();
    }
}
