package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Stand-in for Jetpack Compose's grouped composable lambdas (ComposableSingletons): kind picks the body. */
public final class LambdaGroup {
    public LambdaGroup(byte kind) {
    }

    /** Image(drawable): an ImageView node showing the drawable. */
    public void drawableContent(Drawable drawable, Composer composer, int changed) {
        ImageView image = (ImageView) LayoutNodes.startNode(composer, 1060, ImageView::new);
        image.setImageDrawable(drawable);
        LayoutNodes.endNode(composer);
    }
}
