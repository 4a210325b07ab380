package unnamed;

import android.widget.LinearLayout;

/** Stand-in for Jetpack Compose's MeasurePolicy: here, how a LinearLayout node lays out its children. */
public interface MeasurePolicy {
    void applyTo(LinearLayout layout);
}
