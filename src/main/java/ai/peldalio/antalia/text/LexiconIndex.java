package ai.peldalio.antalia.text;

import java.util.LinkedHashMap;

import unnamed.AwtWordTable;

public final class LexiconIndex {
    public final LinkedHashMap form;
    public final AwtWordTable lexicon;

    public LexiconIndex(LinkedHashMap form, AwtWordTable lexicon) {
        this.form = form;
        this.lexicon = lexicon;
    }
}
