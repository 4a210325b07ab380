package unnamed;

/**
 * Stand-in for Jetpack Compose Material's ColorScheme. Colors are packed as Compose packs sRGB
 * colors: the ARGB int in the upper 32 bits.
 */
public final class ColorPalette {
    public static final ColorPalette LIGHT = new ColorPalette(0xFF1B1B1F, 0xFF5F5E66, 0xFFDDE1FF, 0xFFC6C5D0, 0xFFF2F0F7);

    public final long text;
    public final long mutedText;
    public final long primaryContainer;
    public final long outline;
    public final long card;

    public ColorPalette(int text, int mutedText, int primaryContainer, int outline, int card) {
        this.text = pack(text);
        this.mutedText = pack(mutedText);
        this.primaryContainer = pack(primaryContainer);
        this.outline = pack(outline);
        this.card = pack(card);
    }

    public static long pack(int argb) {
        return ((long) argb) << 32;
    }

    public static int argb(long color) {
        return (int) (color >>> 32);
    }
}
