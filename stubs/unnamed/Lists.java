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

    /** collectionSizeOrDefault(items, 10): a collection's size, else 10. */
    public static int sizeOrDefault(Iterable items) {
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : 10;
    }

    /** AutoCloseable.closeFinally: closes the resource; a close failure joins cause when there is one. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    /** listOf(vararg items): a read-only list of the items in order. */
    public static List of(Object[] items) {
        return Collections.unmodifiableList(java.util.Arrays.asList(items));
    }
}
