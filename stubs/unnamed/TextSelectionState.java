package unnamed;

import java.util.List;

/** Stand-in for Jetpack Compose's TextFieldSelectionState as its context menu reads it. */
public class TextSelectionState {
    /** Stand-in for OffsetMapping: maps an offset of the stored text to the shown text. */
    public interface OffsetMapping {
        int mapOffset(int offset);
    }

    public TextSnapshot text;
    public PackedRange selectionRange;
    public OffsetMapping offsetMapping;
    /** Further menu items the field offers. */
    public List<String> options;

    public TextSelectionState(TextSnapshot text, PackedRange selectionRange, OffsetMapping offsetMapping, List<String> options) {
        this.text = text;
        this.selectionRange = selectionRange;
        this.offsetMapping = offsetMapping;
        this.options = options;
    }

    /** True when the selection covers at least one character. */
    public boolean hasSelection() {
        return selectionRange != null && (int) (selectionRange.packed >> 32) != (int) selectionRange.packed;
    }

    public TextSnapshot currentText() {
        return text;
    }
}
