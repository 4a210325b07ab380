package unnamed;

/** Stand-in for Jetpack Compose's StateObjectImpl, the base of snapshot state objects. */
public abstract class BaseState {
}
