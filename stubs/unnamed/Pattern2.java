package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for Kotlin's Regex: a compiled pattern (its nativePattern is `pattern`). */
public final class Pattern2 {
    public final Pattern pattern;

    public Pattern2(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** Regex.split(input): the pieces between matches, keeping empty ones at both ends. */
    public List split(CharSequence input) {
        Matcher matcher = pattern.matcher(input);
        ArrayList pieces = new ArrayList(10);
        int last = 0;
        while (matcher.find()) {
            pieces.add(input.subSequence(last, matcher.start()).toString());
            last = matcher.end();
        }
        pieces.add(input.subSequence(last, input.length()).toString());
        return pieces;
    }
}
