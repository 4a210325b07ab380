/*
 * A BaseState with a mutable state cell whose policy() always returns StatePolicy.INSTANCE.
 */
package unnamed;

public final class StateHolder extends BaseState implements Stateful {
    public StateCell state;

    @Override 
    public final Object policy() {
        return StatePolicy.INSTANCE;
    }
}
