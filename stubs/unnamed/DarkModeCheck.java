package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

/** Stand-in for androidx.activity's SystemBarStyle automatic dark-mode test: kind 22, whether the given Resources are in night mode. */
public final class DarkModeCheck implements Function1 {
    public DarkModeCheck(byte kind) {
    }

    @Override
    public Object invoke(Object resources) {
        int night = ((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
