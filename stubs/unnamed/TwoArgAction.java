package unnamed;

/** Stand-in for Kotlin's Function2: a function of two arguments. */
public interface TwoArgAction {
    Object invoke(Object first, Object second);
}
