/*
 * Holds small functions that a caller picks by kind: a substring test, regex quoting, IBAN
 * trimming and a digit test. They share one CharacterFilter object. Each kind casts the value to
 * its own input type: String, any Object, or Integer.
 */
package ai.peldalio.antalia.text;

import unnamed.CharacterFilter;

/**
 * The text package's small functions, by kind. 1: the text holds "no" in any case (pre-check of
 * the "no" patterns); 2 and 3: a word quoted for a regex alternation; 4: an IBAN part as text,
 * without surrounding spaces; 5: the code point is a decimal digit.
 */
public final class TextFunction implements CharacterFilter {
    public final byte kind;

    public TextFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1: {
                String text = (String) value;
                // The loop bound skips texts shorter than two chars, which give false. The
                // ignore-case region match finds "no", "No", "nO" and "NO" anywhere, even inside a
                // word.
                for (int i = 0; i + 2 <= text.length(); i++) {
                    if (text.regionMatches(true, i, "no", 0, 2)) {
                        return true;
                    }
                }
                return false;
            }
            case 2:
            case 3:
                return CaseFoldPatterns.quote((String) value);
            case 4:
                // String.valueOf turns a null value into the text "null".
                return String.valueOf(value).trim();
            case 5:
                // This is any Unicode decimal digit, not only ASCII.
                return Character.isDigit((Integer) value);
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
