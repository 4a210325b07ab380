package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds captured values; invoke takes the composer and dirty flags and always returns Unit.
 */
public final class ContentLambda implements Function2 {
    public final long packedSize;
    public final boolean enabled;
    public final UiModifier modifier;
    public final OffsetProvider stateKey;

    public ContentLambda(long packedSize, boolean enabled, UiModifier modifier, OffsetProvider stateKey) {
        this.packedSize = packedSize;
        this.enabled = enabled;
        this.modifier = modifier;
        this.stateKey = stateKey;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int dirty = (Integer) arg2;
        // Runs only if shouldExecute allows; its second argument is false exactly when the low two
        // dirty bits equal 2.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            long contentSize = this.packedSize;
            boolean enabled = this.enabled;
            UiModifier modifier = this.modifier;
            OffsetProvider stateKey = this.stateKey;
            EmptyMarker empty = ComposerConstants.EMPTY;
            // a pair of NaN floats packed into one long marks an unspecified size
            if (contentSize != 9205357640488583168L) {
                composer.startReplaceGroup(3458246);
                BoxAlignment alignment = enabled ? Alignments.FLAGGED : Alignments.DEFAULT;
                UiModifier sizedModifier = SizeModifiers.sizeIn(modifier, PackedSize.width(contentSize), PackedSize.height(contentSize), 0.0F, 0.0F, 12);
                BoxMeasurePolicy policy = BoxPolicies.policyFor(alignment, UiConstants.PROPAGATE_MIN_CONSTRAINTS, composer, 0);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValueMap locals = composer.currentLocalMap();
                UiModifier materialized = UiBuilders.materializeModifier(composer, sizedModifier);
                UiNodes.COMPANION.getClass();
                // Creates a node while inserting, else reuses the current one; end(true) below
                // closes it.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                LayoutSupport.setProperty(UiConstants.SET_MEASURE_POLICY, composer, policy);
                LayoutSupport.setProperty(UiConstants.SET_LOCAL_MAP, composer, locals);
                Integer modifierHash = keyHash;
                LayoutSupport.setProperty(UiConstants.SET_KEY_HASH, composer, modifierHash);
                LayoutSupport.updateHash(composer);
                LayoutSupport.setProperty(UiConstants.SET_MODIFIER, composer, materialized);
                boolean stateChanged = composer.changed(stateKey);
                Object action = composer.rememberedValue();
                // Rebuilt only when stateKey changed or nothing is remembered, so unchanged runs
                // keep the same action.
                if (stateChanged || action == empty) {
                    action = new KeyedAction(stateKey, (byte) 0);
                    composer.updateRememberedValue(action);
                }
                Function0 onAction = (Function0) action;
                // The modifier already sits on the enclosing node, so the content gets an empty
                // one here.
                Helpers.renderContent(EmptyModifier.INSTANCE, onAction, enabled, composer, 6);
                // The node closes before the group, mirroring the order they were opened.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(4389176);
                boolean stateChanged = composer.changed(stateKey);
                Object action = composer.rememberedValue();
                if (stateChanged || action == empty) {
                    action = new KeyedAction(stateKey, (byte) 1);
                    composer.updateRememberedValue(action);
                }
                Helpers.renderContent(modifier, (Function0) action, enabled, composer, 0);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
