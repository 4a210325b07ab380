package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Kotlin's SynchronizedLazyImpl (lazy { }): computes the value once, on first use. */
public final class LazyValue {
    private static final Object UNSET = new Object();
    private Function0 initializer;
    private volatile Object value = UNSET;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object v = value;
        if (v != UNSET) {
            return v;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }
}
