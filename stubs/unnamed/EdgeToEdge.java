package unnamed;

import android.graphics.Color;

/** Stand-in for androidx.activity's EdgeToEdge: the default scrims and the implementation chosen for this SDK. */
public final class EdgeToEdge {
    public static final int LIGHT_SCRIM = Color.argb(0xE6, 0xFF, 0xFF, 0xFF);
    public static final int DARK_SCRIM = Color.argb(0x80, 0x1B, 0x1B, 0x1B);
    public static EdgeToEdgeImpl impl;

    private EdgeToEdge() {}
}
