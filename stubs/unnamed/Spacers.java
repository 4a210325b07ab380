package unnamed;

import android.view.View;

/** Stand-in for Jetpack Compose's Spacer: an empty view of the modifier's size. */
public final class Spacers {
    private Spacers() {}

    public static void spacer(Composer composer, UiModifier modifier) {
        View space = (View) LayoutNodes.startNode(composer, 1005, View::new);
        LayoutNodes.applyModifier(space, modifier);
        LayoutNodes.endNode(composer);
    }
}
