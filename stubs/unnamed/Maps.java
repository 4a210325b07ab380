package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.collections.MapsKt;

/** Stand-in for Kotlin's map helpers (MapsKt). */
public final class Maps {
    private Maps() {}

    /** mapOf(vararg pairs): the pairs in order, later keys replacing earlier ones. */
    public static LinkedHashMap of(WordPair... pairs) {
        return ofOrdered(pairs);
    }

    /** linkedMapOf(vararg pairs). */
    public static LinkedHashMap ofOrdered(WordPair... pairs) {
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (WordPair pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }

    /** getValue(map, key): the value, or NoSuchElementException when the key is missing. */
    public static Object get(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
