package unnamed;

import android.app.PendingIntent;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

/** Stand-in for androidx.core helpers (PendingIntentCompat and friends). */
public final class AndroidSupport {
    private AndroidSupport() {}

    /** Sends the pending intent, as Compose's RemoteAction menu items do when picked. */
    public static void sendPendingIntent(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent is skipped, as a picked menu item whose target is gone does nothing.
            Log.w("AndroidSupport", "pending intent cancelled", e);
        }
    }

    /** TypedArrayUtils.hasAttribute: whether the parser's tag sets the android: attribute. */
    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }
}
