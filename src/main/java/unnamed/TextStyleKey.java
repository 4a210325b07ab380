/*
 * An immutable value key made of a text string and eight style values. equals and hashCode compare
 * exactly those nine constructor fields. Each instance also takes an id from a shared counter;
 * equality ignores the id, so equal keys can carry different ids.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextStyleKey {
    public final String text;
    public final float lineHeight;
    public final float letterSpacing;
    public final float baseline;
    public final float ascent;
    public final FontFamily fontFamily;
    public final long packedValue;
    public final int fontStyle;
    public final boolean includeFontPadding;
    public final int id;
    /**
     * Incremented once by each constructor while holding counterLock and never reset, so ids
     * follow creation order.
     */
    public static int instanceCount;
    public static final LambdaGroup counterLock = new LambdaGroup((byte) 29);

    public TextStyleKey(String text, float lineHeight, float letterSpacing, float baseline, float ascent, FontFamily fontFamily, long packedValue, int fontStyle, boolean includeFontPadding) {
        this.text = text;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.baseline = baseline;
        this.ascent = ascent;
        this.fontFamily = fontFamily;
        this.packedValue = packedValue;
        this.fontStyle = fontStyle;
        this.includeFontPadding = includeFontPadding;
        // The lock keeps concurrent constructors from reading the same counter value and sharing
        // an id.
        synchronized (counterLock) {
            this.id = instanceCount++;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextStyleKey)) {
            return false;
        }
        TextStyleKey textStyleKey = (TextStyleKey) other;
        // Line height and letter spacing go through Dimension.areEqual and the packed value
        // through PackedLongs.areEqual. Baseline and ascent use plain ==, so two distinct
        // instances with a NaN baseline are never equal.
        return Intrinsics.areEqual(this.text, textStyleKey.text) && Dimension.areEqual(this.lineHeight, textStyleKey.lineHeight) && Dimension.areEqual(this.letterSpacing, textStyleKey.letterSpacing) && this.baseline == textStyleKey.baseline && this.ascent == textStyleKey.ascent && this.fontFamily.equals(textStyleKey.fontFamily) && PackedLongs.areEqual(this.packedValue, textStyleKey.packedValue) && this.fontStyle == textStyleKey.fontStyle && this.includeFontPadding == textStyleKey.includeFontPadding;
    }

    @Override
    public final int hashCode() {
        // Chains a 31-multiplier hash over text, the four floats, fontFamily, packedValue,
        // fontStyle and the padding flag. id is left out, which keeps hashCode consistent with
        // equals.
        return Boolean.hashCode(this.includeFontPadding) + HashCombiner.hashInt(this.fontStyle, HashCombiner.hashLong((this.fontFamily.hashCode() + HashCombiner.hashFloat(this.ascent, HashCombiner.hashFloat(this.baseline, HashCombiner.hashFloat(this.letterSpacing, HashCombiner.hashFloat(this.lineHeight, this.text.hashCode() * 31, 31), 31), 31), 31)) * 31, 31, this.packedValue), 31);
    }
}
