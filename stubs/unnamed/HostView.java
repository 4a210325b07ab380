package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Jetpack Compose's AndroidComposeView: the Android view that hosts a composition (playSoundEffect is View's). */
public class HostView extends FrameLayout {
    private final OwnerSnapshotObserver snapshotObserver = new OwnerSnapshotObserver();

    public HostView(Context context) {
        super(context);
    }

    public OwnerSnapshotObserver getSnapshotObserver() {
        return snapshotObserver;
    }
}
