/*
 * Holds the indent for a paragraph's first line and for its other lines, each as a TextUnits long
 * value. equals compares both through TextUnits.valueEquals, and toString renders each with
 * TextUnits.describe. ZERO holds two sp(0) values.
 */
package unnamed;

public final class TextIndent {
    public static final TextIndent ZERO = new TextIndent(TextUnits.sp(0), TextUnits.sp(0));

    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextIndent)) return false;
        TextIndent that = (TextIndent) other;
        return TextUnits.valueEquals(this.firstLine, that.firstLine) && TextUnits.valueEquals(this.restLine, that.restLine);
    }

    @Override
    public final int hashCode() {
        return (31 * Long.hashCode(this.firstLine)) + Long.hashCode(this.restLine);
    }

    @Override
    public final String toString() {
        return "TextIndent(firstLine=" + TextUnits.describe(this.firstLine) + ", restLine=" + TextUnits.describe(this.restLine) + ')';
    }
}
