package unnamed;

import android.view.View;

/** Stand-in for androidx.activity's EdgeToEdgeApi26: dark icons on light status and navigation bars. */
public class EdgeToEdgeApi26 extends EdgeToEdgeBase {
    @Override
    int lightFlags(boolean statusBarIsDark, boolean navigationBarIsDark) {
        return (statusBarIsDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                | (navigationBarIsDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
