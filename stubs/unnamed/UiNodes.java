package unnamed;

/** Stand-in for Jetpack Compose's ComposeUiNode.Companion (the screen only checks it is there). */
public final class UiNodes {
    public static final UiNodes COMPANION = new UiNodes();

    private UiNodes() {}
}
