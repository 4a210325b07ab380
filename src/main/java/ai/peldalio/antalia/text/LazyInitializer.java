/*
 * Builds the text engine on demand. It reads a binary word table and a tab-separated replacement
 * file from this class's package on the class path. It wraps the table in an AwtWordTable and
 * loads the replacements into an insertion-ordered map. Both go into a LexiconIndex and then a
 * NormalizerEngine. Each call reads the resources again and returns a new engine.
 */
package ai.peldalio.antalia.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import unnamed.AwtWordTable;
import kotlin.jvm.functions.Function0;

/**
 * The text package's lazy initializers, by kind. Kind 1 builds the NormalizerEngine from the
 * class-path resources beside this class: the English word table (english.awt, AWT1) and the
 * replacement rules (replacements.txt: token, tab, spoken form; '#' starts a comment line).
 */
public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 1 fails here, before any resource is read.
        if (kind != 1) throw new IllegalStateException("no initializer of kind " + kind);
        AwtWordTable lexicon = new AwtWordTable(ByteBuffer.wrap(resource("english.awt")));
        LinkedHashMap replacements = new LinkedHashMap<>();
        // Splitting on "\n" alone leaves a "\r" on CRLF lines, which the value's trim removes. The
        // key before the tab is kept exactly as written. For example, "Dr.\tdoktor" maps "Dr." to
        // "doktor". A repeated key keeps its first position and takes the last value.
        for (String line : new String(resource("replacements.txt"), StandardCharsets.UTF_8).split("\n")) {
            int tab = line.indexOf('\t');
            if (line.startsWith("#") || tab < 0) continue;
            replacements.put(line.substring(0, tab), line.substring(tab + 1).trim());
        }
        return new NormalizerEngine(new LexiconIndex(replacements, lexicon));
    }

    private static byte[] resource(String name) {
        // The name is resolved relative to this class's package. A missing file gives null, which
        // is turned into an IllegalStateException naming it.
        try (InputStream in = LazyInitializer.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing resource " + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
