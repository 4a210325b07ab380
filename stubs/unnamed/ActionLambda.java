package unnamed;

import android.content.Context;

/** Stand-in for the grouped lambda a text context menu calls when an item is chosen; it holds what the item acts on. */
public final class ActionLambda {
    public final TextSelectionState state;
    public final ActionTarget target;
    public final Context context;
    public final byte kind;

    public ActionLambda(TextSelectionState state, ActionTarget target, Context context, byte kind) {
        this.state = state;
        this.target = target;
        this.context = context;
        this.kind = kind;
    }
}
