package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Kotlin's joinToString$default (CollectionsKt) as it is called here, with six
 * arguments: kotlin-stdlib's takes nine.
 */
public final class Iterables {
    private Iterables() {}

    /**
     * joinToString$default(items, separator, prefix, postfix, transform, mask): bit 1 of mask
     * defaults the prefix, bit 2 the postfix, bit 5 the transform (limit and truncated always
     * keep their defaults: no limit).
     */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix,
                              CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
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
}
