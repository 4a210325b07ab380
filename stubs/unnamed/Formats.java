package unnamed;

/** Stand-in for Kotlin's string templates and its resource-closing helper. */
public final class Formats {
    private Formats() {}

    /** The three parts joined, as a string template compiles. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Closes a resource that may be null. */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource != null) {
            resource.close();
        }
    }

    /** The end of Regex.replace: the input after the last match appended, then the whole text. */
    public static String appendTail(String input, StringBuilder out, String source, int from) {
        return out.append(source, from, source.length()).toString();
    }
}
