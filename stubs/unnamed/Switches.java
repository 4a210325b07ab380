package unnamed;

import android.widget.Switch;
import kotlin.jvm.functions.Function1;

/** Stand-in for Jetpack Compose Material's Switch: an Android Switch that reports taps and shows checked. */
public final class Switches {
    private Switches() {}

    /** Switch(checked, onCheckedChange, modifier, readOnly, colors). */
    public static void toggle(boolean checked, Function1 onCheckedChange, UiModifier modifier, boolean readOnly,
                              Object colors, Composer composer, int changed) {
        Switch view = (Switch) LayoutNodes.startNode(composer, 1007, Switch::new);
        view.setOnCheckedChangeListener(null);
        view.setChecked(checked);
        view.setOnCheckedChangeListener((button, isChecked) -> onCheckedChange.invoke(isChecked));
        view.setClickable(!readOnly);
        // colors is ignored here, though Material's Switch paints with it.
        LayoutNodes.applyModifier(view, modifier == null ? EmptyModifier.INSTANCE : modifier);
        LayoutNodes.endNode(composer);
    }
}
