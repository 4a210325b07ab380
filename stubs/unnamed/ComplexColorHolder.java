package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/** Stand-in for androidx.core's ComplexColorCompat: a plain color or a color state list from resources. */
public final class ComplexColorHolder {
    public final int color;

    public ComplexColorHolder(ColorStateList colors, int color) {
        // The state list is dropped and only its default color is kept, while ComplexColorCompat
        // keeps the list for state-dependent colors.
        this.color = color;
    }

    /** Reads the color resource; its default color is the plain color. */
    public static ComplexColorHolder inflate(Resources resources, int id, Resources.Theme theme) {
        ColorStateList list = resources.getColorStateList(id, theme);
        return new ComplexColorHolder(list, list.getDefaultColor());
    }
}
