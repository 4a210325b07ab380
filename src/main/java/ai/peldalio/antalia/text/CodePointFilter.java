/*
 * Holds the pre-check predicates. One object switches on kind, and data holds a different type for
 * each kind: a String, a Set, or another CharacterFilter. Each call casts both the value and data
 * to the types for that kind, so a mismatched pair fails with a ClassCastException.
 */
package ai.peldalio.antalia.text;

import java.util.Set;

import unnamed.CharacterFilter;

/**
 * Code-point filters. Kind 0: the code point is one of the chars of a BMP string; kind 1: the code
 * point is in a set; kind 2: some code point of a text passes the wrapped code-point filter.
 */
public final class CodePointFilter implements CharacterFilter {
    public final Object data;
    public final byte kind;

    public CodePointFilter(Object data, byte kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                int cp = (Integer) value;
                // Only BMP code points can match, so a supplementary code point is false even if
                // data holds its surrogate pair.
                return cp < 0x10000 && ((String) data).indexOf(cp) >= 0;
            }
            case 1:
                // The set must hold boxed Integers for an int value to be found.
                return ((Set<?>) data).contains(value);
            case 2: {
                String text = (String) value;
                CharacterFilter test = (CharacterFilter) data;
                // The index advances by Character.charCount, so a surrogate pair is tested as one
                // code point, not as two halves. An empty text is false.
                for (int i = 0, n = text.length(); i < n; ) {
                    int cp = text.codePointAt(i);
                    if (test.test(cp)) {
                        return true;
                    }
                    i += Character.charCount(cp);
                }
                return false;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
