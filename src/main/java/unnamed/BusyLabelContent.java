/*
 * Renders the clipboard button's text, picking the reading string or the idle string from the busy
 * state on each composition. The busy state is the one that ClipboardReadAction sets to true and
 * back to false.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 3: the clipboard read button's label, which tells while a read is running. */
public final class BusyLabelContent implements Function2 {
    public final MutableValueState busyState;

    public BusyLabelContent(MutableValueState busyState, byte kind) {
        this.busyState = busyState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Context context = (Context) c.consume(AndroidLocals.LOCAL_CONTEXT);
        // The cast assumes the busy state always holds a Boolean; a null there would throw while
        // composing.
        String label = AppStrings.get(context, (Boolean) busyState.getValue() ? "clipboard_reading" : "clipboard_read");
        TextWidgets.text(label, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, c, 0, 262142);
        return Unit.INSTANCE;
    }
}
