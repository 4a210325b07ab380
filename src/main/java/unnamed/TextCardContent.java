/*
 * Renders the state's current string as a text widget. Kind 1 takes the theme's body style and
 * passes a different last flag value; every other kind uses the default style.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A card's content: the state's text (kind 0: the clipboard text, kind 1: the details in the smaller body style). */
public final class TextCardContent implements Function2 {
    public final MutableValueState textState;
    public final byte kind;

    public TextCardContent(MutableValueState textState, byte kind) {
        this.textState = textState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        TextStyleSpec style = kind == 1 ? LayoutSupport.typography(c).body : null;
        // The cast assumes the state holds a String.
        TextWidgets.text((String) textState.getValue(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, style, c, 0, kind == 1 ? 131070 : 262142);
        return Unit.INSTANCE;
    }
}
