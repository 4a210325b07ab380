package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/** Stand-in for Jetpack Compose Material's Text: a TextView. */
public final class TextWidgets {
    private TextWidgets() {}

    /**
     * Text(text, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap,
     * maxLines, minLines, style). defaults bit i (Compose's parameter positions: modifier 1, color 2,
     * fontSize 3, maxLines 13, minLines 14, style 17) gives that parameter its default; colors and
     * sizes of 0 are unspecified.
     */
    public static void text(String text, UiModifier modifier, long color, long fontSize, long letterSpacing, long lineHeight,
                            int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style,
                            Composer composer, int changed, int defaults) {
        TextView view = (TextView) LayoutNodes.startNode(composer, 1001, TextView::new);
        ColorPalette palette = (ColorPalette) composer.consume(ThemeLocals.COLOR_PALETTE);
        if ((defaults & 1 << 2) != 0 || color == 0L) {
            color = palette.text;
        }
        if ((defaults & 1 << 17) != 0 || style == null) {
            style = LayoutSupport.typography(composer).plain;
        }
        float size = (defaults & 1 << 3) != 0 || fontSize == 0L ? style.fontSize : Float.intBitsToFloat((int) fontSize);
        if ((defaults & 1 << 13) != 0 || maxLines <= 0) {
            maxLines = Integer.MAX_VALUE;
        }
        if ((defaults & 1 << 14) != 0 || minLines <= 0) {
            minLines = 1;
        }
        // letterSpacing, lineHeight, overflow and softWrap are ignored here, though Compose's Text
        // applies them.
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
        view.setTextColor(ColorPalette.argb(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTypeface(null, style.bold ? Typeface.BOLD : Typeface.NORMAL);
        view.setMaxLines(maxLines);
        view.setMinLines(minLines);
        LayoutNodes.applyModifier(view, LayoutNodes.modifierOr(modifier, defaults, 1));
        LayoutNodes.endNode(composer);
    }
}
