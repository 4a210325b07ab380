package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Stand-in for Jetpack Compose Material's HorizontalDivider and foundation's fillMaxSize. */
public final class DecorWidgets {
    private DecorWidgets() {}

    /** Modifier.fillMaxSize(). */
    public static UiModifier fillMaxSize() {
        return new FillModifier(true, true);
    }

    /** HorizontalDivider(modifier, thickness, color): a full-width line; thickness 0 draws a hairline, color 0 the outline color. */
    public static void divider(UiModifier modifier, float thickness, long color, Composer composer, int changed) {
        View line = (View) LayoutNodes.startNode(composer, 1004, View::new);
        ColorPalette palette = (ColorPalette) composer.consume(ThemeLocals.COLOR_PALETTE);
        line.setBackgroundColor(ColorPalette.argb(color == 0L ? palette.outline : color));
        LayoutNodes.applyModifier(line, modifier == null ? EmptyModifier.INSTANCE : modifier);
        int height = Math.max(1, LayoutNodes.px(line, thickness));
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        LayoutNodes.endNode(composer);
    }
}
