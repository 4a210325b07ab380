package unnamed;

/** Stand-in for Kotlin's CharSequence.isBlank() (StringsKt). */
public final class TextChecks {
    private TextChecks() {}

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }
}
