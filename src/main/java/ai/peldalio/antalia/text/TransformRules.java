/*
 * Prepares one rule set of tokens and their spoken forms. It keeps the caller's map as given, and
 * a copy keyed by lowercased token for looking up a matched text. It builds one alternation
 * pattern over all tokens, bounded so matches stand as whole words. patternCache starts empty and
 * is concurrent, so threads sharing these rules can fill it at the same time.
 */
package ai.peldalio.antalia.text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.Iterables;

/**
 * One set of replacement rules (token to spoken form) ready to run: the rules in their order, a
 * lookup by case-folded token, and one case-insensitive pattern that finds any token as a whole
 * word (group 1). The pattern cache holds per-token patterns that TextNormalizer compiles.
 */
public final class TransformRules {
    /**
     * This is the caller's map itself, kept in its own iteration order.
     */
    public final Map replacementMap;
    /**
     * Keys are lowercased with Locale.ROOT. Tokens that fold to the same key keep the value of the
     * last one in rules' order.
     */
    public final HashMap replacements;
    public final boolean empty;
    /** Null when there are no rules. */
    public final CompiledPattern pattern;
    public final ConcurrentHashMap patternCache = new ConcurrentHashMap<>();

    public TransformRules(Map rules) {
        replacementMap = rules;
        replacements = new HashMap<>(rules.size() * 2);
        ArrayList<String> tokens = new ArrayList<>(rules.size());
        for (Object item : rules.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String token = (String) entry.getKey();
            replacements.put(PhoneticUtils.lowercase(token), entry.getValue());
            tokens.add(token);
        }
        // With no rules there is no pattern at all, so callers must check empty or a null pattern
        // before matching.
        empty = tokens.isEmpty();
        if (empty) {
            pattern = null;
        } else {
            // Longest first, so that a token is never cut short by one that begins it ("c" before "c++").
            tokens.sort(new LongestFirstComparator((byte) 1));
            // Each token is quoted by kind 2, so regex metacharacters such as '+' or '.' in a
            // token match literally.
            String alternation = Iterables.join(tokens, "|", null, null, new TextFunction((byte) 2), 30);
            // The same bounds as TextNormalizer's per-token patterns: no letter or digit on either side.
            pattern = CaseFoldPatterns.compile("(?<![^\\W_])(" + alternation + ")(?![^\\W_])", true, null);
        }
    }
}
