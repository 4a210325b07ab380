package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Jetpack Compose's ComposeView: holds the content and composes it into itself while
 * attached to a window, with the context and its resources as composition locals (the theme locals keep their defaults).
 */
public class ComposeContentView extends FrameLayout {
    private ComposableLambda content;
    private Composer composer;

    public ComposeContentView(Context context) {
        super(context);
    }

    /** The parent composition; the stand-in always composes on its own. */
    public void setParentCompositionContext(Object parent) {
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
            LocalValueMap locals = new LocalValueMap()
                    .put(AndroidLocals.LOCAL_CONTEXT, context)
                    .put(AndroidLocals.LOCAL_RESOURCES, context.getResources());
            composer = new Composer(this, locals);
        }
        composer.compose(content);
    }
}
