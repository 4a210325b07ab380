package unnamed;

/**
 * Stand-in for Kotlin's Function1 used as a predicate (a lambda returning Boolean): the regex
 * pre-check filters test a code point or a whole text with it.
 */
public interface CharacterFilter extends ValueListener {
    /** invoke(value) as a boolean. */
    default boolean test(Object value) {
        return Boolean.TRUE.equals(invoke(value));
    }
}
