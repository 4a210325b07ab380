package unnamed;

import android.content.res.Resources;

/** Stand-in for Jetpack Compose's StringResources_androidKt: stringResource(id). */
public final class StringResources {
    private StringResources() {}

    public static String stringResource(int id, Composer composer) {
        return ((Resources) composer.consume(AndroidLocals.LOCAL_RESOURCES)).getString(id);
    }
}
