/*
 * Runs one of several small actions on a stored target, chosen by kind: invalidating cached nodes,
 * sending a remote action's intent, collecting node info, creating an input connection, reporting
 * a toggle, reading a TTS service's stopped field, or firing a refresh trigger. Each case casts
 * target to the type it needs, so kind and target must match.
 */
package unnamed;

import ai.peldalio.antalia.tts.TtsService;

import android.app.RemoteAction;
import android.view.inputmethod.BaseInputConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaggedAction implements Function0 {
    public final byte kind;
    public final Object target;

    public TaggedAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The cache is cleared before draw, semantics and measure are invalidated, so all
                // three rebuild from fresh data.
                CachingNode node = (CachingNode) this.target;
                node.cached = null;
                UiSupport.invalidateDraw(node);
                UiSupport.invalidateSemantics(node);
                LayoutSupport.invalidateMeasure(node);
                return Boolean.TRUE;
            }
            case 1:
                AndroidSupport.sendPendingIntent(((RemoteAction) this.target).getActionIntent());
                return Unit.INSTANCE;
            case 2: {
                BaseNode node = (InfoNode) this.target;
                // A detached node gives NodeInfo.EMPTY instead of being collected.
                return node.attached ? NodeInfos.collect(node) : NodeInfo.EMPTY;
            }
            case 3:
                // false makes this connection not a full editor.
                return new BaseInputConnection(((InputSession) this.target).view, false);
            case 4: {
                CachedLayoutNode node = (CachedLayoutNode) this.target;
                node.cached = null;
                UiSupport.invalidateDraw(node);
                UiSupport.invalidateSemantics(node);
                LayoutSupport.invalidateMeasure(node);
                return Boolean.TRUE;
            }
            case 5: {
                ToggleModel model = (ToggleModel) this.target;
                // Reports the inverse of value; the model itself is not changed here.
                model.listener.onToggle(!model.value);
                return Unit.INSTANCE;
            }
            case 6:
                // Returns the service's stopped field as it is.
                return ((TtsService) this.target).stopped;
            // Any kind other than 0 to 6 lands here and sets the refresh trigger to Unit.
            default: {
                RefreshModel model = (RefreshModel) this.target;
                model.trigger.setValue(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
