/*
 * Discards all four constructor arguments.
 */
package unnamed;

import android.content.Context;

/** Stand-in for the grouped lambda a text context menu calls when an item is chosen; nothing calls it here, so it keeps nothing. */
public final class ActionLambda {
    public ActionLambda(TextSelectionState state, ActionTarget target, Context context, byte kind) {
    }
}
