package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

/** Stand-in for Kotlin's Iterable helpers (CollectionsKt): joinToString, last, sortedWith, plus(element). */
public final class Iterables {
    private Iterables() {}

    /**
     * joinToString$default(items, separator, prefix, postfix, transform, mask): bit 1 of mask
     * defaults the prefix, bit 2 the postfix, bit 5 the transform (limit and truncated always
     * keep their defaults: no limit).
     */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix,
                              CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((mask & 4) != 0 || postfix == null) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(transform != null ? (Object) transform.invoke(item) : item);
        }
        return sb.append(postfix).toString();
    }

    /** last(list): the last item; NoSuchElementException when empty. */
    public static Object last(List items) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return items.get(items.size() - 1);
    }

    /** sortedWith(comparator): a new list of the items in a stable sort. */
    public static List sortedWith(Iterable items, Comparator comparator) {
        ArrayList list = new ArrayList();
        if (items instanceof Collection) {
            list.addAll((Collection) items);
        } else {
            for (Object item : items) {
                list.add(item);
            }
        }
        list.sort(comparator);
        return list;
    }

    /** plus(element): a new list of the items followed by the element. */
    public static List append(Collection items, Object element) {
        ArrayList list = new ArrayList(items.size() + 1);
        list.addAll(items);
        list.add(element);
        return list;
    }
}
