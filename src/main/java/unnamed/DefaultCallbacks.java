/*
 * Always answers false, so a synthesis given this as its cancel check runs to the end.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Default arguments of the synthesizer; kind 8 is the cancel check that never cancels. */
public final class DefaultCallbacks implements Function0 {
    public DefaultCallbacks(byte kind) {
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
