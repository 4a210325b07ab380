package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A single class holds several two-argument actions. variant picks the body invoke runs, and first
 * and second are cast to the types that body expects.
 */
public final class CompositionLambda implements Function2 {
    public final byte variant;

    public final Object first;

    public final Object second;

    public CompositionLambda(Object obj, Object obj2, byte b) {
        this.variant = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The int argument is not stored.
     */
    public CompositionLambda(byte b, int i, Object obj, Object obj2) {
        this.variant = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                int intValue = (Integer) obj;
                TreeNode node = (TreeNode) obj2;
                NodeFilter filter = (NodeFilter) this.first;
                NodeList nodeList = (NodeList) this.second;
                // The node is inserted at the given index only when its key is not in filter.keys,
                // and only then is a change emitted.
                if (!filter.keys.contains(node.key)) {
                    nodeList.insert(intValue, node);
                    nodeList.changes.emit(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // These cases always pass changed flags of 1 and ignore the incoming int's value.
                int intValue2 = ChangedFlags.update(1);
                ContentRenderer.render((ContentModel) this.first, (ContentConfig) this.second, composer, intValue2);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int intValue3 = ChangedFlags.update(1);
                ((ComposableBlock) this.first).content((BlockArgs) this.second, composer2, intValue3);
                return Unit.INSTANCE;
            case 3:
                MenuDataProvider provider = (MenuDataProvider) this.first;
                MenuContent menuContent = (MenuContent) this.second;
                Composer composer3 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                // When the composer reports nothing to execute, the group is skipped.
                if (composer3.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    boolean changed = composer3.changed(provider);
                    Object remembered = composer3.rememberedValue();
                    // The derived state is rebuilt when the provider changed or the slot holds the
                    // EMPTY marker, which is the case on first use.
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = StateWidgets.derivedStateOf(new MemberReference(0, provider, MenuDataProvider.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, (byte) 1));
                        composer3.updateRememberedValue(remembered);
                    }
                    MenuRenderer.menu(menuContent, (MenuData) ((ValueState) remembered).getValue(), composer3, 0);
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int intValue5 = ChangedFlags.update(1);
                MenuRenderer.menu((MenuContent) this.first, (MenuData) this.second, composer4, intValue5);
                return Unit.INSTANCE;
            case 5:
                DrawTarget target = (DrawTarget) obj;
                DrawLayer layer = (DrawLayer) obj2;
                LayerNode layerNode = (LayerNode) this.first;
                DrawBlock drawBlock = (DrawBlock) this.second;
                UiNode uiNode = layerNode.owningNode;
                // When attached, the target and layer are recorded and drawBlock runs with reads
                // observed, clearing pendingDraw. When detached, pendingDraw is set so the draw
                // can happen later.
                if (uiNode.isAttached()) {
                    layerNode.drawTarget = target;
                    layerNode.drawLayer = layer;
                    OwnerSnapshotObserver snapshotObserver = ((HostView) NodeOwners.requireOwner(uiNode)).getSnapshotObserver();
                    Function1 key = LayerNode.DRAW_OBSERVER;
                    snapshotObserver.observer.observeReads(layerNode, key, drawBlock);
                    layerNode.pendingDraw = false;
                } else {
                    layerNode.pendingDraw = true;
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This case passes changed flags of 49 instead of 1.
                int changedFlags = ChangedFlags.update(49);
                ((LambdaGroup) this.first).drawableContent((Drawable) this.second, composer5, changedFlags);
                return Unit.INSTANCE;
            default:
                MenuScope menuScope = (MenuScope) obj;
                Context context = (Context) obj2;
                TextSelectionState selectionState = (TextSelectionState) this.first;
                boolean hasSelection = selectionState.hasSelection();
                TextSnapshot currentText = selectionState.currentText();
                String str = currentText != null ? currentText.text : null;
                PackedRange range = selectionState.selectionRange;
                // The range packs the start in the high 32 bits and the end in the low 32 bits;
                // for example, 0x0000000300000007 means 3 to 7. Each end is mapped through
                // offsetMapping and repacked, and a null range stays null.
                ContextMenuBuilder.build(menuScope, context, hasSelection, str, range != null ? new PackedRange(Ranges.pack(selectionState.offsetMapping.mapOffset((int) (range.packed >> 32)), selectionState.offsetMapping.mapOffset((int) (range.packed & 4294967295L)))) : null, selectionState.options, new ActionLambda(selectionState, (ActionTarget) this.second, context, (byte) 11));
                return Unit.INSTANCE;
        }
    }
}
