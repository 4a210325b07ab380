package unnamed;

/** Stand-in for Kotlin's StringsKt.trim(CharSequence): drops leading and trailing whitespace. */
public final class TextUtils {
    private TextUtils() {}

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && CharUtils.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && CharUtils.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
