/*
 * Robolectric tests of view-backed toolkit parts: the soft-keyboard controller, the focus sound
 * action, the ContentLambda handle box, and several CompositionLambda kinds (insert, changed flag,
 * menu, draw, context menu). Most tests build a real Activity, compose into a FrameLayout through
 * a Composer with an empty LocalValueMap, and then inspect the created child views or a
 * LayerNode's draw state. Touch sizes and offsets are longs holding two floats as raw bits, the
 * first in the high word.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolkitViewsTest {
    @Test
    public void imeControllerShowsAndHidesTheKeyboardOfAView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        // setContentView attaches the field to the activity's window, where the input method
        // manager can reach it.
        activity.setContentView(field);
        ImeKeyboardController controller = new ImeKeyboardController(field, (byte) 0);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        controller.showSoftwareKeyboard();
        // The shadow input method manager records visibility, which the controller's show and hide
        // calls switch.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        controller.hideSoftwareKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void soundEffectFollowsTheFocusDirection() {
        int[] played = {-1};
        // playSoundEffect is overridden to record the constant instead of playing it; -1 means
        // nothing was played.
        HostView view = new HostView(Robolectric.buildActivity(Activity.class).setup().get()) {
            @Override
            public void playSoundEffect(int soundConstant) {
                played[0] = soundConstant;
            }
        };
        PlaySoundEffectAction action = new PlaySoundEffectAction(view);
        // FocusDirection.Up (5) maps to View.FOCUS_UP
        assertSame(Unit.INSTANCE, action.invoke(new FocusDirectionValue(5), false));
        // View.FOCUS_UP maps to the NAVIGATION_UP sound constant.
        assertEquals(SoundEffectConstants.NAVIGATION_UP, played[0]);
        // Enter (7) has no view direction: no sound
        played[0] = -1;
        action.invoke(new FocusDirectionValue(7), true);
        assertEquals(-1, played[0]);
    }

    @Test
    public void contentLambdaBoxesTheHandleWhenItHasATouchSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        // Packs a 48 dp width into the high 32 bits and a 48 dp height into the low 32 bits as raw
        // float bits.
        long touchSize = ((long) Float.floatToRawIntBits(48F) << 32) | Float.floatToRawIntBits(48F);
        new Composer(host, new LocalValueMap()).compose(new ContentLambda(touchSize, true, EmptyModifier.INSTANCE, () -> 0L));
        // With a touch size the handle is wrapped in a LayoutNode box aligned top-end, and the
        // handle inside is visible because its offset is 0.
        LayoutNodes.LayoutNode box = (LayoutNodes.LayoutNode) host.getChildAt(0);
        assertEquals(Gravity.TOP | Gravity.END, box.getGravity());
        assertEquals(View.VISIBLE, box.getChildAt(0).getVisibility());

        // unspecified touch size: the handle alone, hidden while its offset is unspecified
        FrameLayout bare = new FrameLayout(activity);
        new Composer(bare, new LocalValueMap()).compose(new ContentLambda(0x7FC00000_7FC00000L, false, EmptyModifier.INSTANCE, () -> 0x7FC00000_7FC00000L));
        assertFalse(bare.getChildAt(0) instanceof LayoutNodes.LayoutNode);
        assertEquals(View.INVISIBLE, bare.getChildAt(0).getVisibility());
    }

    @Test
    public void touchSizeIsAMinimumAndDrawReadsAreObserved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Expected sizes are in dp, turned into pixels with the display density and rounded.
        float density = activity.getResources().getDisplayMetrics().density;
        // {minimum width, minimum height, measured width, measured height} in dp: the 25 dp handle fits
        for (float[] sizes : new float[][] {{10F, 10F, 25F, 25F}, {48F, 40F, 48F, 40F}}) {
            FrameLayout host = new FrameLayout(activity);
            // First row: the 10×10 minimum is below the 25 dp handle, so the handle's size wins;
            // second row: 48×40 exceeds it, so the minimum is used.
            long touchSize = ((long) Float.floatToRawIntBits(sizes[0]) << 32) | Float.floatToRawIntBits(sizes[1]);
            new Composer(host, new LocalValueMap()).compose(new ContentLambda(touchSize, true, EmptyModifier.INSTANCE, () -> 0L));
            // An UNSPECIFIED spec lets the box take its own preferred size.
            host.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertEquals(Math.round(sizes[2] * density), host.getChildAt(0).getMeasuredWidth());
            assertEquals(Math.round(sizes[3] * density), host.getChildAt(0).getMeasuredHeight());
        }

        // 5: a state the draw block read changes, so the draw is due again
        MutableValueState colour = StateWidgets.mutableStateOf("kırmızı");
        UiNode owning = new UiNode();
        // Giving the node an owner attaches it, so the first invoke draws at once and clears
        // pendingDraw.
        owning.owner = new HostView(activity);
        LayerNode layer = new LayerNode(owning);
        // The draw block reads colour through getValue, which marks the state as read by this
        // draw.
        new CompositionLambda(layer, (DrawBlock) colour::getValue, (byte) 5).invoke(new DrawTarget(), new DrawLayer());
        assertFalse(layer.pendingDraw);
        colour.setValue("mavi");
        // Running the main looper's pending tasks lets the change reach the layer before
        // pendingDraw is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layer.pendingDraw);
    }

    @Test
    public void compositionLambdaBodiesRunAgainstTheToolkit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 0: a node whose key is filtered out is not inserted and no change is emitted
        int[] emitted = {0};
        // The callback counts the changes the list emits.
        NodeList list = new NodeList(value -> emitted[0]++);
        CompositionLambda insert = new CompositionLambda(new NodeFilter(Collections.singleton("a")), list, (byte) 0);
        insert.invoke(0, new TreeNode("b"));
        // Two invokes give one node and one change: only one of the two keys passes the filter.
        insert.invoke(0, new TreeNode("a"));
        assertEquals(1, list.nodes.size());
        assertEquals(1, emitted[0]);

        // 2: changed flags 1 whatever comes in
        int[] flags = {-1};
        FrameLayout host = new FrameLayout(activity);
        Composer composer = new Composer(host, new LocalValueMap());
        // The block stores the changed value it is called with, whatever the composer passes.
        composer.compose(new CompositionLambda((ComposableBlock) (args, c, changed) -> flags[0] = changed, new BlockArgs(), (byte) 2));
        assertEquals(1, flags[0]);

        // 3: the menu shows the provider's data through a remembered derived state
        List<MenuData> shown = new ArrayList<>();
        MenuData x = new MenuData();
        MenuData y = new MenuData();
        MenuData[] data = {x};
        MenuDataProvider provider = () -> data[0];
        CompositionLambda menu = new CompositionLambda(provider, (MenuContent) (d, c, changed) -> shown.add(d), (byte) 3);
        Composer menuComposer = new Composer(new FrameLayout(activity), new LocalValueMap());
        menuComposer.compose(menu);
        data[0] = y;
        // The second composition sees y through the same lambda, so the derived state rereads the
        // provider rather than keeping x.
        menuComposer.compose(menu);
        assertEquals(Arrays.asList(x, y), shown);

        // 5: an attached node draws now with its target and layer, a detached one later
        int[] draws = {0};
        UiNode owning = new UiNode();
        LayerNode layer = new LayerNode(owning);
        CompositionLambda draw = new CompositionLambda(layer, (DrawBlock) () -> draws[0]++, (byte) 5);
        DrawTarget target = new DrawTarget();
        // With no owner the node is detached: this invoke only marks the draw pending and does not
        // run the block.
        draw.invoke(target, new DrawLayer());
        assertTrue(layer.pendingDraw);
        owning.owner = new HostView(activity);
        // Once attached, the draw runs with the given target, so across both invokes the block
        // runs exactly once.
        draw.invoke(target, new DrawLayer());
        assertFalse(layer.pendingDraw);
        assertSame(target, layer.drawTarget);
        assertEquals(1, draws[0]);
    }

    @Test
    public void contextMenuMapsTheSelectionIntoTheShownText() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // Android's own label for the copy item, so the check holds under any locale.
        String copy = context.getString(android.R.string.copy);
        // stored offset 4 shows as 5 (the end of the shown text), so the selection spans it all
        TextSelectionState state = new TextSelectionState(new TextSnapshot("hello"), new PackedRange(Ranges.pack(0, 4)),
                offset -> offset == 4 ? 5 : offset, Collections.singletonList("Translate"));
        MenuScope scope = new MenuScope();
        // With the whole shown text selected, kind 7 fills the scope with the copy item followed
        // by the given extra entry.
        new CompositionLambda(state, null, (byte) 7).invoke(scope, context);
        assertEquals(Arrays.asList(copy, "Translate"), scope.items);
    }
}
