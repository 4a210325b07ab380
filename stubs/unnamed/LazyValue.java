package unnamed;

/** Stand-in for Kotlin's SynchronizedLazyImpl (lazy { }): computes the value once, on first use. */
public final class LazyValue {
    private static final Object UNSET = new Object();
    private NoArgAction initializer;
    private volatile Object value = UNSET;

    public LazyValue(NoArgAction initializer) {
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
