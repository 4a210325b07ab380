/*
 * Combines two character pre-checks into one answer; only kind 1 is handled.
 */
package unnamed;

/** The text normalizer's joined pre-check: kind 1 holds when both pre-checks hold. */
public final class FilterPair implements CharacterFilter {
    public final CharacterFilter first;
    public final CharacterFilter second;
    public final byte kind;

    public FilterPair(CharacterFilter first, CharacterFilter second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 1) {
            // && short-circuits, so the second check is skipped whenever the first fails.
            return first.test(value) && second.test(value);
        }
        // Any kind other than 1 reaches this throw.
        throw new IllegalStateException("unknown kind " + kind);
    }
}
