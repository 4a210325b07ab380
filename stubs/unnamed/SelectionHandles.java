package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's SelectionHandleIcon (the selection handle). */
public final class SelectionHandles {
    private SelectionHandles() {}

    /**
     * Compose's SelectionHandleIcon(modifier, iconVisible, isLeft): a 25 dp handle view, rounded
     * but for its corner toward the text (top end when isLeft), shown while iconVisible gives true.
     */
    public static void selectionHandleIcon(UiModifier modifier, Function0 iconVisible, boolean isLeft, Composer composer, int changed) {
        android.view.View handle = (android.view.View) LayoutNodes.startNode(composer, 1061, android.view.View::new);
        float r = LayoutNodes.px(handle, 12.5F);
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setCornerRadii(isLeft ? new float[] {r, r, 0, 0, r, r, r, r} : new float[] {0, 0, r, r, r, r, r, r});
        // The colour is fixed here, whereas Compose takes the handle colour from
        // LocalTextSelectionColors.
        shape.setColor(0xFF4285F4);
        handle.setBackground(shape);
        handle.setVisibility(Boolean.TRUE.equals(iconVisible.invoke()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        LayoutNodes.applyModifier(handle, modifier.then(SizeModifiers.size(25F, 25F)));
        LayoutNodes.endNode(composer);
    }
}
