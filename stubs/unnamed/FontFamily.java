package unnamed;

/** Stand-in for Jetpack Compose's FontFamily: compared and hashed by identity. */
public class FontFamily {
}
