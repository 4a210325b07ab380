package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** Stand-in for the hidden view androidx.activity's edge-to-edge support keeps on the decor: it carries the setup, marks the decor as handled, and runs the setup again when the configuration (dark mode) changes. */
public final class InsetsView extends View {
    private final EdgeToEdgeSetup setup;

    public InsetsView(EdgeToEdgeSetup setup, Context context) {
        super(context);
        this.setup = setup;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setup.run();
    }
}
