/*
 * Finds strings by resource name at run time. It returns the string for the given name in this
 * package, filled in with the format arguments.
 */
package unnamed;

import android.content.Context;

/** The app's strings that have no fixed id, looked up in the resources by name. */
public final class AppStrings {
    private AppStrings() {}

    public static String get(Context context, String name, Object... formatArgs) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id, formatArgs);
    }
}
