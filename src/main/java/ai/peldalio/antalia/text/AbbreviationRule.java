/*
 * Holds the rewrite rules for one abbreviation. There is a main pattern with its replacement, and
 * a second pattern and replacement that the caller can use in their place. All four fields are set
 * once in the constructor and never change.
 */
package ai.peldalio.antalia.text;

/** One abbreviation's rules: the main pattern and replacement, and an optional second pair. */
public final class AbbreviationRule {
    public final CompiledPattern pattern;
    public final String replacement;
    public final CompiledPattern altPattern;
    public final String altReplacement;

    public AbbreviationRule(CompiledPattern pattern, String replacement, CompiledPattern altPattern,
                            String altReplacement) {
        this.pattern = pattern;
        this.replacement = replacement;
        this.altPattern = altPattern;
        this.altReplacement = altReplacement;
    }
}
