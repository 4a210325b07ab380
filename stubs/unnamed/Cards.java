package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import kotlin.jvm.functions.Function2;

/** Stand-in for Jetpack Compose Material's Card: a rounded, padded column around its content. */
public final class Cards {
    private Cards() {}

    /**
     * The 16dp padding is added here, though Compose Material's Card pads nothing itself.
     */
    public static void card(UiModifier modifier, Function2 content, Composer composer, int changed) {
        LayoutNodes.LayoutNode card = (LayoutNodes.LayoutNode) LayoutNodes.startNode(composer, 1006, LayoutNodes.CONSTRUCTOR);
        if (card.getBackground() == null) {
            ColorPalette palette = (ColorPalette) composer.consume(ThemeLocals.COLOR_PALETTE);
            GradientDrawable background = new GradientDrawable();
            background.setColor(ColorPalette.argb(palette.card));
            background.setCornerRadius(LayoutNodes.px(card, 12F));
            card.setBackground(background);
            int padding = LayoutNodes.px(card, 16F);
            card.setPadding(padding, padding, padding, padding);
        }
        LayoutNodes.arrange(card, LinearLayout.VERTICAL, 0F, android.view.Gravity.START);
        LayoutNodes.applyModifier(card, new FillModifier(true, false).then(modifier == null ? EmptyModifier.INSTANCE : modifier));
        content.invoke(composer, 0);
        LayoutNodes.endNode(composer);
    }
}
