package unnamed;

/** Stand-in for Jetpack Compose's LayoutNode as a modifier node sees it: attached while it has an owner. */
public class UiNode {
    public Object owner;

    public boolean isAttached() {
        return owner != null;
    }
}
