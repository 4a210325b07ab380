/*
 * Click handler that copies the clipboard's text into the text state shown by the card. It sets
 * busy to true before the read and false after it, so the button label changes meanwhile.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Reads the clipboard's first item as text into the text state, busy meanwhile. */
public final class ClipboardReadAction implements Function0 {
    public final MutableValueState busyState;
    public final MutableValueState textState;
    public final Context context;

    public ClipboardReadAction(MutableValueState busyState, MutableValueState textState, Context context) {
        this.busyState = busyState;
        this.textState = textState;
        this.context = context;
    }

    @Override
    public Object invoke() {
        busyState.setValue(Boolean.TRUE);
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        ClipData clip = clipboard.getPrimaryClip();
        // A missing clip, or one with no items, yields an empty string, so the old text is
        // replaced rather than kept; coerceToText also turns non-text items into text.
        String text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(context).toString() : "";
        textState.setValue(text);
        // Everything runs on the calling thread, so both busy writes and the text write happen
        // within the one click.
        busyState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
