/*
 * Renders one fixed app string, looked up by its name, as a text widget, for use as a button's
 * content slot.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A button's content: the app string with the given name. */
public final class ButtonLabel implements Function2 {
    public final String name;

    public ButtonLabel(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The context and the string are looked up again on every composition; nothing is cached
        // in this object.
        String label = AppStrings.get((Context) c.consume(AndroidLocals.LOCAL_CONTEXT), name);
        TextWidgets.text(label, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, c, 0, 262142);
        return Unit.INSTANCE;
    }
}
