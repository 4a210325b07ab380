package unnamed;

/** Stand-in for Kotlin's string templates and the end of its Regex.replace. */
public final class Formats {
    private Formats() {}

    /** The three parts joined, as a string template compiles. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The end of Regex.replace: the input after the last match appended, then the whole text. */
    public static String appendTail(String input, StringBuilder out, String source, int from) {
        return out.append(source, from, source.length()).toString();
    }
}
