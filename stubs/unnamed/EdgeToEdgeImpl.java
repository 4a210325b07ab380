package unnamed;

import android.view.View;
import android.view.Window;

/** Stand-in for androidx.activity's EdgeToEdgeImpl: lays the window out behind the system bars. */
public abstract class EdgeToEdgeImpl {
    public abstract void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
                               boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Lets the window extend into the display cutout where the SDK allows. */
    public void adjustWindow(Window window) {
    }
}
