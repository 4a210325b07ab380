package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;

/** Stand-in for Kotlin's getValue (MapsKt) as called here, with the key first. */
public final class Maps {
    private Maps() {}

    /** getValue(map, key): the value, or NoSuchElementException when the key is missing. */
    public static Object get(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
