package unnamed;

/** Stand-in for Kotlin's CharsKt.isWhitespace: Java whitespace or a Unicode space separator. */
public final class CharUtils {
    private CharUtils() {}

    public static boolean isWhitespace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }
}
