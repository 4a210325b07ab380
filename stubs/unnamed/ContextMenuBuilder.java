package unnamed;

import android.content.Context;

import java.util.List;

/** Stand-in for Jetpack Compose's text-field context-menu builder: adds the items that apply. */
public final class ContextMenuBuilder {
    private ContextMenuBuilder() {}

    /** Copy when text is selected, Select all unless the range already spans the text, then the field's own options. */
    public static void build(MenuScope scope, Context context, boolean hasSelection, String text, PackedRange range, List<String> options, ActionLambda onItem) {
        // Cut and Paste are never added, though Compose's text-field menu offers them for editable
        // fields.
        if (hasSelection) {
            scope.items.add(context.getString(android.R.string.copy));
        }
        boolean all = range != null && (int) (range.packed >> 32) == 0 && text != null && (int) range.packed == text.length();
        if (text != null && !text.isEmpty() && !all) {
            scope.items.add(context.getString(android.R.string.selectAll));
        }
        if (options != null) {
            scope.items.addAll(options);
        }
    }
}
