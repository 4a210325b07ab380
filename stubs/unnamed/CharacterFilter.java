package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Kotlin's Function1 used as a predicate (a lambda returning Boolean): the regex
 * pre-check filters test a code point or a whole text with it.
 */
public interface CharacterFilter extends Function1 {
    /** invoke(value) as a boolean. */
    default boolean test(Object value) {
        return Boolean.TRUE.equals(invoke(value));
    }
}
