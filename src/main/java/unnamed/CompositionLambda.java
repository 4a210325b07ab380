/*
 * Packs eight unrelated two-argument callbacks into one Function2, where variant picks the body
 * that invoke runs. The fields first and second hold the captured values, and each body casts them
 * back to its own types. Variants 1, 2, 4 and 6 rerun a composable with the composer from arg1 and
 * a freshly updated changed-flag value. Variant 0 inserts a node into a list, 3 renders a menu
 * from remembered derived state, 5 records a draw target and layer, and any other value builds a
 * text context menu. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompositionLambda implements Function2 {
    /**
     * Values 0 to 6 have their own case; any other byte falls through to the default context-menu
     * branch.
     */
    public final byte variant;

    public final Object first;

    public final Object second;

    public CompositionLambda(Object first, Object second, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * The arity argument is not stored.
     */
    public CompositionLambda(byte variant, int arity, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (variant) {
            case 0:
                int index = (Integer) arg1;
                TreeNode node = (TreeNode) arg2;
                NodeFilter filter = (NodeFilter) this.first;
                NodeList nodeList = (NodeList) this.second;
                // A node whose key is already in the filter's key set is skipped, so nothing is
                // inserted and no change is emitted for it.
                if (!filter.keys.contains(node.key)) {
                    nodeList.insert(index, node);
                    // The emit comes after the insert, so anything collecting changes finds the
                    // node already in the list.
                    nodeList.changes.emit(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                ContentRenderer.render((ContentModel) this.first, (ContentConfig) this.second, (Composer) arg1, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 2:
                ((ComposableBlock) this.first).content((BlockArgs) this.second, (Composer) arg1, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 3:
                MenuDataProvider provider = (MenuDataProvider) this.first;
                MenuContent menuContent = (MenuContent) this.second;
                Composer composer = (Composer) arg1;
                int dirty = (Integer) arg2;
                // The low bit of dirty and whether its low two bits equal 2 decide if the body
                // runs; for example dirty 2 passes (0, false), and a false answer skips to the
                // group end.
                if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
                    boolean changed = composer.changed(provider);
                    Object remembered = composer.rememberedValue();
                    // The derived state is rebuilt only when the provider changed or nothing was
                    // remembered yet, so later runs with the same provider reuse one state object.
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = StateWidgets.derivedStateOf(new MemberReference(0, provider, MenuDataProvider.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, (byte) 1));
                        composer.updateRememberedValue(remembered);
                    }
                    MenuRenderer.menu(menuContent, (MenuData) ((ValueState) remembered).getValue(), composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                MenuRenderer.menu((MenuContent) this.first, (MenuData) this.second, (Composer) arg1, ChangedFlags.update(1));
                return Unit.INSTANCE;
            case 5:
                DrawTarget target = (DrawTarget) arg1;
                DrawLayer layer = (DrawLayer) arg2;
                LayerNode layerNode = (LayerNode) this.first;
                DrawBlock drawBlock = (DrawBlock) this.second;
                UiNode uiNode = layerNode.owningNode;
                // A detached node gets no observed draw and keeps its old target and layer;
                // pendingDraw records that this draw did not run.
                if (uiNode.isAttached()) {
                    layerNode.drawTarget = target;
                    layerNode.drawLayer = layer;
                    OwnerSnapshotObserver snapshotObserver = ((HostView) NodeOwners.requireOwner(uiNode)).getSnapshotObserver();
                    // Reads made while drawBlock runs are tracked with layerNode as scope, and
                    // pendingDraw is cleared only after that call returns.
                    snapshotObserver.observer.observeReads(layerNode, LayerNode.DRAW_OBSERVER, drawBlock);
                    layerNode.pendingDraw = false;
                } else {
                    layerNode.pendingDraw = true;
                }
                return Unit.INSTANCE;
            case 6:
                ((LambdaGroup) this.first).drawableContent((Drawable) this.second, (Composer) arg1, ChangedFlags.update(49));
                return Unit.INSTANCE;
            default:
                MenuScope menuScope = (MenuScope) arg1;
                Context context = (Context) arg2;
                TextSelectionState selectionState = (TextSelectionState) this.first;
                boolean hasSelection = selectionState.hasSelection();
                TextSnapshot currentText = selectionState.currentText();
                String text = currentText != null ? currentText.text : null;
                PackedRange range = selectionState.selectionRange;
                // The selection keeps its start in the high 32 bits and its end in the low 32.
                // Each end is mapped through offsetMapping and packed again, and a null range is
                // passed on as null.
                ContextMenuBuilder.build(menuScope, context, hasSelection, text, range != null ? new PackedRange(Ranges.pack(selectionState.offsetMapping.mapOffset((int) (range.packed >> 32)), selectionState.offsetMapping.mapOffset((int) (range.packed & 4294967295L)))) : null, selectionState.options, new ActionLambda(selectionState, (ActionTarget) this.second, context, (byte) 11));
                return Unit.INSTANCE;
        }
    }
}
