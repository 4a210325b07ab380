package unnamed;

import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

/** Stand-in for androidx.activity's SystemBarStyle: the scrim of a system bar in light and dark mode. */
public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    /** invoke(Resources) tells whether the bar is on a dark background. */
    public final Function1 detectDarkMode;

    public BarStyle(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public boolean isDark(Resources resources) {
        return (Boolean) detectDarkMode.invoke(resources);
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
