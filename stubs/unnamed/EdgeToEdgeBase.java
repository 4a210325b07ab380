package unnamed;

import android.view.View;
import android.view.Window;

/** Stand-in for androidx.activity's EdgeToEdgeBase/Api21: full-screen layout flags and scrim colors. */
public class EdgeToEdgeBase extends EdgeToEdgeImpl {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | lightFlags(statusBarIsDark, navigationBarIsDark)
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
    }

    /** System UI flags for light bars; none before API 26. */
    int lightFlags(boolean statusBarIsDark, boolean navigationBarIsDark) {
        return 0;
    }
}
