package unnamed;

/** Stand-in for Kotlin's Function0: a function of no arguments. */
public interface NoArgAction {
    Object invoke();
}
