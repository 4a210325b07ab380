package unnamed;

import java.util.Collection;

/** Stand-in for Kotlin's CollectionsKt.addAll. */
public final class Bulk {
    private Bulk() {}

    /** Adds every item; true when the collection changed. */
    public static boolean addAll(Collection target, Iterable items) {
        if (items instanceof Collection) {
            return target.addAll((Collection) items);
        }
        boolean changed = false;
        for (Object item : items) {
            changed |= target.add(item);
        }
        return changed;
    }

    /** addAll(collection, array): adds every item; true when the collection changed. */
    public static boolean addAll(Collection target, Object[] items) {
        return java.util.Collections.addAll(target, items);
    }
}
