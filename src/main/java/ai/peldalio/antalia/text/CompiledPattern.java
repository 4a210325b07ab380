/*
 * Pairs a regex with an optional filter, so callers can skip the regex when the filter rules a
 * text out. Callers go through mayMatch, then matcher; contains does both. matcher picks the plain
 * pattern, or the guarded one when the text holds any surrogate. The guarded Pattern is compiled
 * lazily on first need and cached in a volatile field.
 */
package ai.peldalio.antalia.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CharacterFilter;

/**
 * A translated regex with its cheap pre-check. The guarded form (look-behinds that start with
 * CaseFoldPatterns.SURROGATE_GUARD) is kept only when it differs, and is used for texts that hold a
 * surrogate pair; the filter, when given, refuses only texts the regex cannot match.
 */
public final class CompiledPattern {
    public final Pattern pattern;
    public final String guardedSource;
    public final CharacterFilter filter;
    private volatile Pattern guarded;

    public CompiledPattern(Pattern pattern, String guardedSource, CharacterFilter filter) {
        this.pattern = pattern;
        this.guardedSource = guardedSource;
        this.filter = filter;
    }

    /** False only when the pre-check rules a match out. */
    public boolean mayMatch(String text) {
        // With no filter, every text may match.
        return filter == null || filter.test(text);
    }

    /** Whether the regex finds a match somewhere in the text. */
    public boolean contains(String text) {
        return mayMatch(text) && matcher(text).find();
    }

    public Matcher matcher(String text) {
        // The guarded pattern is used only when guardedSource exists and the text has a surrogate.
        // Pure-BMP text always uses the precompiled pattern.
        if (guardedSource != null && hasSurrogate(text)) {
            Pattern p = guarded;
            // Two threads may both find the cache empty and compile it. Each gets a working
            // Pattern, and the last write stays cached.
            if (p == null) {
                p = Pattern.compile(guardedSource);
                guarded = p;
            }
            return p.matcher(text);
        }
        return pattern.matcher(text);
    }

    private static boolean hasSurrogate(String text) {
        // One surrogate char of either half is enough, and a lone surrogate counts too.
        for (int i = 0, n = text.length(); i < n; i++) {
            if (Character.isSurrogate(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
