package unnamed;

import android.content.Context;

/** Stand-in for Jetpack Compose's node constructor (ComposeUiNode.Constructor): makes the view of a node. */
public interface NodeFactory {
    Object create(Context context);
}
