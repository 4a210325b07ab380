package unnamed;

/** Stand-in for Jetpack Compose's TextFieldCharSequence: the text of a field at one moment. */
public final class TextSnapshot {
    public final String text;

    public TextSnapshot(String text) {
        this.text = text;
    }
}
