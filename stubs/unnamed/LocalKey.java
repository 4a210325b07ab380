package unnamed;

/** Stand-in for Jetpack Compose's CompositionLocal: a key for a value provided to a composition. */
public final class LocalKey {
    public final String name;
    /** What consume gives when no value is provided; null means a value must be provided. */
    public final Object defaultValue;

    public LocalKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
