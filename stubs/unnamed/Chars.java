package unnamed;

/** Stand-in for Kotlin's StringsKt searches. */
public final class Chars {
    private Chars() {}

    /** contains(text, ch): whether the char occurs. */
    public static boolean containsChar(CharSequence text, char ch) {
        return text.toString().indexOf(ch) >= 0;
    }

    /** indexOf(text, other, startIndex, ignoreCase): first index of other from start, or -1. */
    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase) {
        String s = text.toString();
        if (!ignoreCase) {
            return s.indexOf(other, start);
        }
        for (int i = Math.max(start, 0); i + other.length() <= s.length(); i++) {
            if (s.regionMatches(true, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    /** contains(text, other, ignoreCase): whether other occurs in text. */
    public static boolean contains(String text, String other, boolean ignoreCase) {
        return indexOf(text, other, 0, ignoreCase) >= 0;
    }

    /** dropLast(text, n): the text without its last n chars. */
    public static String dropLast(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        return text.substring(0, Math.max(text.length() - count, 0));
    }

    /** indexOf$default(text, ch, startIndex, ignoreCase = false, mask): bit 1 of mask defaults startIndex to 0. */
    public static int indexOfChar(String text, char ch, int start, int mask) {
        return text.indexOf(ch, (mask & 2) != 0 ? 0 : start);
    }

    /** last(text): the last char; NoSuchElementException when empty. */
    public static char last(String text) {
        if (text.isEmpty()) {
            throw new java.util.NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(text.length() - 1);
    }
}
