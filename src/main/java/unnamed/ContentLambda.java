/*
 * Composable body that, when invoked with a composer and dirty flags, either skips its group or
 * emits the selection handle icon. With a specified minimum touch target size it emits a box
 * layout node constrained by that size and aligned by side, holding the icon; otherwise it calls
 * the icon directly with the given modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds captured values; invoke takes the composer and dirty flags and always returns Unit.
 */
public final class ContentLambda implements Function2 {
    /**
     * Packs width and height into one long; PackedSize unpacks them.
     */
    public final long minTouchTargetSize;
    public final boolean isLeft;
    public final UiModifier modifier;
    public final OffsetProvider offsetProvider;

    public ContentLambda(long minTouchTargetSize, boolean isLeft, UiModifier modifier, OffsetProvider offsetProvider) {
        this.minTouchTargetSize = minTouchTargetSize;
        this.isLeft = isLeft;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int dirty = (Integer) arg2;
        // Runs only if shouldExecute allows; its second argument is false exactly when the low two
        // dirty bits equal 2.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            long minTouchTargetSize = this.minTouchTargetSize;
            boolean isLeft = this.isLeft;
            UiModifier modifier = this.modifier;
            OffsetProvider offsetProvider = this.offsetProvider;
            EmptyMarker empty = ComposerConstants.EMPTY;
            // a pair of NaN floats packed into one long marks an unspecified size
            if (minTouchTargetSize != 9205357640488583168L) {
                // The two branches use different group keys, so switching between them replaces
                // the group instead of reusing the other branch's slots.
                composer.startReplaceGroup(3458246);
                // The left handle is aligned to the top end of the box, the right one to the top
                // start.
                BoxAlignment alignment = isLeft ? Alignments.TOP_END : Alignments.TOP_START;
                UiModifier sizedModifier = SizeModifiers.sizeIn(modifier, PackedSize.width(minTouchTargetSize), PackedSize.height(minTouchTargetSize), 0.0F, 0.0F, 12);
                BoxMeasurePolicy policy = BoxPolicies.policyFor(alignment, UiConstants.PROPAGATE_MIN_CONSTRAINTS, composer, 0);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValueMap locals = composer.currentLocalMap();
                UiModifier materialized = UiBuilders.materializeModifier(composer, sizedModifier);
                // A new layout node is created only while inserting; on recomposition the existing
                // one is reused.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                // Measure policy, locals and key hash are set before the modifier, with the hash
                // updated in between.
                LayoutSupport.setProperty(UiConstants.SET_MEASURE_POLICY, composer, policy);
                LayoutSupport.setProperty(UiConstants.SET_LOCAL_MAP, composer, locals);
                LayoutSupport.setProperty(UiConstants.SET_KEY_HASH, composer, keyHash);
                LayoutSupport.updateHash(composer);
                LayoutSupport.setProperty(UiConstants.SET_MODIFIER, composer, materialized);
                boolean providerChanged = composer.changed(offsetProvider);
                Object iconVisible = composer.rememberedValue();
                // Rebuilt only when offsetProvider changed or nothing is remembered, so unchanged runs
                // keep the same iconVisible lambda.
                if (providerChanged || iconVisible == empty) {
                    iconVisible = new IconVisibleLambda(offsetProvider, (byte) 0);
                    composer.updateRememberedValue(iconVisible);
                }
                // The box already carries the caller's modifier, so the icon itself gets the empty
                // modifier.
                SelectionHandles.selectionHandleIcon(EmptyModifier.INSTANCE, (Function0) iconVisible, isLeft, composer, 6);
                // Closes the reusable node first, then the replace group, matching the two starts.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(4389176);
                boolean providerChanged = composer.changed(offsetProvider);
                Object iconVisible = composer.rememberedValue();
                if (providerChanged || iconVisible == empty) {
                    // Variant byte 1 marks the lambda built for the unboxed branch, against 0 for
                    // the boxed one.
                    iconVisible = new IconVisibleLambda(offsetProvider, (byte) 1);
                    composer.updateRememberedValue(iconVisible);
                }
                SelectionHandles.selectionHandleIcon(modifier, (Function0) iconVisible, isLeft, composer, 0);
                composer.end(false);
            }
        } else {
            // When execution is not allowed, the group's earlier output is kept unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
