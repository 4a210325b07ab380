package unnamed;

/** Stand-in for Jetpack Compose's TextStyle: font size (sp) and weight. */
public final class TextStyleSpec {
    public final float fontSize;
    public final boolean bold;

    public TextStyleSpec(float fontSize, boolean bold) {
        this.fontSize = fontSize;
        this.bold = bold;
    }
}
