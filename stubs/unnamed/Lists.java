package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in for Kotlin's list helpers (CollectionsKt). */
public final class Lists {
    private Lists() {}

    /** listOf(element): a read-only list of the one element. */
    public static <T> List<T> asList(T element) {
        return Collections.singletonList(element);
    }
}
