/*
 * Passes each new value from the text field straight into the state, with no checks or trimming.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 3: writes what it is given into the state (the text field's onValueChange). */
public final class StateSetter implements Function1 {
    public final MutableValueState state;

    public StateSetter(MutableValueState state, byte kind) {
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
