package unnamed;

/**
 * Stand-in for Kotlin's StringsKt searches in the shapes called here, which kotlin-stdlib does not
 * have: contains(text, ch) without ignoreCase, dropLast with the count first, and indexOf$default
 * with four arguments.
 */
public final class Chars {
    private Chars() {}

    /** contains(text, ch): whether the char occurs. */
    public static boolean containsChar(CharSequence text, char ch) {
        return text.toString().indexOf(ch) >= 0;
    }

    /** dropLast(text, n): the text without its last n chars. */
    public static String dropLast(int count, String text) {
        // A negative count throws StringIndexOutOfBoundsException here, while Kotlin's dropLast
        // throws IllegalArgumentException.
        return text.substring(0, Math.max(text.length() - count, 0));
    }

    /** indexOf$default(text, ch, startIndex, ignoreCase = false, mask): bit 1 of mask defaults startIndex to 0. */
    public static int indexOfChar(String text, char ch, int start, int mask) {
        return text.indexOf(ch, (mask & 2) != 0 ? 0 : start);
    }
}
