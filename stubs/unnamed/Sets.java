package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Kotlin's setOf(vararg): the items in order, without repeats. */
public final class Sets {
    private Sets() {}

    public static Set of(Object... items) {
        return new LinkedHashSet(Arrays.asList(items));
    }
}
