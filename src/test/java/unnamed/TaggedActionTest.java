/*
 * Exercises TaggedAction, which acts on its target according to the byte kind it is built with:
 * kind 6 reads a TtsService's stopped state, and kinds 0, 1, 2, 5 and 7 act on a caching node, a
 * RemoteAction, an info node, a toggle model and a refresh model. Each case checks the returned
 * value or the change made to the target.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.peldalio.antalia.tts.TtsService;

import android.app.Application;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaggedActionTest {
    @Test
    public void stopCheckReadsTheServiceStoppedFlag() {
        TtsService service = Robolectric.buildService(TtsService.class).get();
        TaggedAction check = new TaggedAction(service, (byte) 6);
        // The same instance reads the flag anew on every invoke, so it turns from FALSE to TRUE
        // once onStop has run.
        assertEquals(Boolean.FALSE, check.invoke());
        service.onStop();
        assertEquals(Boolean.TRUE, check.invoke());
    }

    @Test
    public void toolkitKindsActOnTheirTargets() {
        Application app = RuntimeEnvironment.getApplication();
        CachingNode caching = new CachingNode();
        caching.cached = "layout";
        caching.attached = true;
        caching.view = new View(app);
        // Kind 0 on an attached node with a view returns TRUE and drops the cached value.
        assertEquals(Boolean.TRUE, new TaggedAction(caching, (byte) 0).invoke());
        assertNull(caching.cached);

        // Kind 1 sends the action's PendingIntent; Robolectric records the broadcast on the
        // application's shadow.
        PendingIntent intent = PendingIntent.getBroadcast(app, 0, new Intent("antalia.PICK"), PendingIntent.FLAG_IMMUTABLE);
        Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        new TaggedAction(new RemoteAction(icon, "t", "d", intent), (byte) 1).invoke();
        assertEquals("antalia.PICK", shadowOf(app).getBroadcastIntents().get(0).getAction());

        InfoNode info = new InfoNode() {};
        // A node that is not attached yields the shared EMPTY instance; once attached, something
        // other than EMPTY comes back.
        assertSame(NodeInfo.EMPTY, new TaggedAction(info, (byte) 2).invoke());
        info.attached = true;
        assertNotSame(NodeInfo.EMPTY, new TaggedAction(info, (byte) 2).invoke());

        List<Boolean> toggles = new ArrayList<>();
        ToggleModel toggle = new ToggleModel(true, toggles::add);
        new TaggedAction(toggle, (byte) 5).invoke();
        // Kind 5 passes the negated value, false, to the callback but leaves the model's own value
        // true.
        assertEquals(List.of(false), toggles);
        assertTrue(toggle.value);

        RefreshModel refresh = new RefreshModel(new MutableValueState(null));
        assertSame(Unit.INSTANCE, new TaggedAction(refresh, (byte) 7).invoke());
        // Kind 7 returns Unit and writes Unit into the trigger state, which started as null.
        assertSame(Unit.INSTANCE, refresh.trigger.getValue());
    }
}
