package unnamed;

/** Stand-in for Jetpack Compose Material's theme locals (LocalColorScheme, LocalTypography). */
public final class ThemeLocals {
    public static final LocalKey COLOR_PALETTE = new LocalKey("LocalColorScheme", ColorPalette.LIGHT);
    public static final LocalKey TYPOGRAPHY = new LocalKey("LocalTypography", Typography.DEFAULT);

    private ThemeLocals() {}
}
