package unnamed;

import java.util.HashMap;

/** Stand-in for Jetpack Compose's PersistentCompositionLocalMap: the values provided to a composition. */
public final class LocalValueMap {
    private final HashMap<LocalKey, Object> values = new HashMap<>();

    public LocalValueMap put(LocalKey key, Object value) {
        values.put(key, value);
        return this;
    }

    /** The provided value, or the key's default. */
    public Object get(LocalKey key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        if (key.defaultValue == null) {
            throw new IllegalStateException("CompositionLocal " + key + " not present");
        }
        return key.defaultValue;
    }
}
