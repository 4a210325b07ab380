package unnamed;

/** Stand-in for Jetpack Compose Material's Typography: the text styles the screen uses. */
public final class Typography {
    public static final Typography DEFAULT = new Typography();

    public final TextStyleSpec headline = new TextStyleSpec(28F, true);
    public final TextStyleSpec title = new TextStyleSpec(20F, true);
    public final TextStyleSpec subtitle = new TextStyleSpec(16F, false);
    public final TextStyleSpec body = new TextStyleSpec(14F, false);
    /** What text uses when no style is given (LocalTextStyle). */
    public final TextStyleSpec plain = new TextStyleSpec(16F, false);
}
