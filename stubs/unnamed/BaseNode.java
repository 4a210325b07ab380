package unnamed;

import android.view.View;

/** Stand-in for Jetpack Compose's Modifier.Node: a piece of a layout node, attached or not, drawn by a view. */
public abstract class BaseNode {
    public boolean attached;
    /** The view that shows the node; the invalidation helpers hand on to it. */
    public View view;
}
