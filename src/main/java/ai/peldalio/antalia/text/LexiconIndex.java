/*
 * Pairs a replacement map with a word table so both can be passed together; the fields are set
 * once in the constructor.
 */
package ai.peldalio.antalia.text;

import java.util.LinkedHashMap;

import unnamed.AwtWordTable;

public final class LexiconIndex {
    public final LinkedHashMap replacements;
    public final AwtWordTable lexicon;

    public LexiconIndex(LinkedHashMap replacements, AwtWordTable lexicon) {
        this.replacements = replacements;
        this.lexicon = lexicon;
    }
}
