package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.SoundEffectConstants;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
        activity.setContentView(field);
        ImeKeyboardController controller = new ImeKeyboardController(field, (byte) 0);
        controller.view = field;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        controller.showSoftwareKeyboard();
        assertTrue(shadowOf(imm).isSoftInputVisible());
        controller.hideSoftwareKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void soundEffectFollowsTheFocusDirection() {
        int[] played = {-1};
        HostView view = new HostView(Robolectric.buildActivity(Activity.class).setup().get()) {
            @Override
            public void playSoundEffect(int soundConstant) {
                played[0] = soundConstant;
            }
        };
        PlaySoundEffectAction action = new PlaySoundEffectAction(view);
        // FocusDirection.Up (5) maps to View.FOCUS_UP
        assertSame(UnitValue.INSTANCE, action.invoke(new FocusDirectionValue(5), false));
        assertEquals(SoundEffectConstants.NAVIGATION_UP, played[0]);
        action.invoke(new FocusDirectionValue(6), true);
        assertEquals(SoundEffectConstants.NAVIGATION_REPEAT_DOWN, played[0]);
        // Enter (7) has no view direction: no sound
        played[0] = -1;
        action.invoke(new FocusDirectionValue(7), true);
        assertEquals(-1, played[0]);
    }
}
