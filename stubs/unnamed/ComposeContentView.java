package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

/**
 * Stand-in for Jetpack Compose's ComposeView: holds the content and composes it into itself while
 * attached to a window, with the context, its resources and the theme as composition locals.
 */
public class ComposeContentView extends FrameLayout {
    private ComposableLambda content;
    private Object parentContext;
    private Composer composer;

    public ComposeContentView(Context context) {
        super(context);
    }

    /** The parent composition; null composes on its own. */
    public void setParentCompositionContext(Object parent) {
        this.parentContext = parent;
    }

    public void setContent(ComposableLambda content) {
        this.content = content;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (composer == null && content != null) {
            compose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (composer != null) {
            composer.dispose();
            composer = null;
        }
    }

    private void compose() {
        if (composer == null) {
            Context context = getContext();
            boolean dark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            LocalValueMap locals = new LocalValueMap()
                    .put(AndroidLocals.LOCAL_CONTEXT, context)
                    .put(AndroidLocals.LOCAL_RESOURCES, context.getResources())
                    .put(ThemeLocals.COLOR_PALETTE, dark ? ColorPalette.DARK : ColorPalette.LIGHT);
            composer = new Composer(this, locals);
        }
        composer.compose(content);
    }
}
