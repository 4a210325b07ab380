package unnamed;

/** Stand-in for Kotlin's StringsKt helpers: endsWith, replace (literal, case-sensitive), repeat. */
public final class Strs {
    private Strs() {}

    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }

    /** replace(oldValue, newValue): every occurrence, taken literally. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /** repeat(n): the text n times; IllegalArgumentException for a negative n. */
    public static String repeat(int count, String text) {
        return text.repeat(count);
    }
}
