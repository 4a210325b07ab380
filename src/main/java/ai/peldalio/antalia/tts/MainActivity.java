/*
 * Hosts the app's settings and test screen for the offline speech engine. onCreate sets up
 * edge-to-edge window insets, preloads the shared TtsEngine singleton and installs a composed view
 * whose content is built by content(). content() keeps all screen state in remembered slots
 * (preferences, input text, fast mode, thread count, busy flag, message, clipboard and details
 * text, status line) and hands those states to remembered action objects. The activity also owns
 * at most one AudioTrack at a time: createAudioTrack builds it lazily and onDestroy releases it.
 */
package ai.peldalio.antalia.tts;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.jvm.functions.Function0;
import unnamed.ActivityAction;
import unnamed.ActivityContent;
import unnamed.AndroidLocals;
import unnamed.ArrangementAlignment;
import unnamed.Arrangements;
import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.BoundAction;
import unnamed.BusyLabelContent;
import unnamed.Cards;
import unnamed.ClipboardReadAction;
import unnamed.ColorPalette;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurePolicy;
import unnamed.ComposableLambda;
import unnamed.ComposableLambdas;
import unnamed.ComposeContentView;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ContentDefaults;
import unnamed.DarkModeCheck;
import unnamed.DecorWidgets;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeSetup;
import unnamed.EmptyMarker;
import unnamed.EmptyModifier;
import unnamed.FillModifier;
import unnamed.HorizontalArrangement;
import unnamed.InsetModifiers;
import unnamed.InsetsView;
import unnamed.LayoutNodes;
import unnamed.LayoutSupport;
import unnamed.LocalKey;
import unnamed.LocalValueMap;
import unnamed.MutableValueState;
import unnamed.NodeFactory;
import unnamed.RestartScope;
import unnamed.RowLayout;
import unnamed.RowMeasurePolicy;
import unnamed.SizeModifiers;
import unnamed.SpacedArrangement;
import unnamed.Spacers;
import unnamed.SpeakAction;
import unnamed.StartupEffect;
import unnamed.StateAction;
import unnamed.StateSetter;
import unnamed.StateWidgets;
import unnamed.StringResources;
import unnamed.Switches;
import unnamed.TextCardContent;
import kotlin.text.StringsKt;
import unnamed.TextStyleSpec;
import unnamed.TextWidgets;
import unnamed.ThemeLocals;
import unnamed.ThreadSelectorContent;
import unnamed.TtsEngine;
import unnamed.TtsPreferences;
import kotlin.jvm.functions.Function2;
import unnamed.UiBuilders;
import unnamed.UiConstants;
import unnamed.UiModifier;
import kotlin.jvm.functions.Function1;
import unnamed.ValueState;
import unnamed.VerticalAlignment;
import unnamed.ViewTreeLifecycle;
import unnamed.ViewTreeSavedState;
import unnamed.ViewTreeViewModelStore;
import unnamed.WeightModifier;

public final class MainActivity extends BaseComponentActivity {
    public static final int $stable = 0;

    /**
     * onStop sets this to true; being volatile, the write is visible to any thread that reads it.
     */
    public volatile boolean stopped;
    /**
     * Lazily built by createAudioTrack and shared by later calls; null before the first call and
     * again after onDestroy releases it.
     */
    public AudioTrack audioTrack;

    /**
     * Builds the whole screen. Parameter changed carries the caller's change flags, and the restart
     * scope at the end passes the same value back so a recomposition re-enters with it.
     */
    public final void content(int changed, Composer composer) {
        // Opens the restart group that endRestartGroup closes at the bottom, and every start or
        // end call in between must pair up. The nested node and replace groups below each end with
        // composer.end, so adding or removing a child means keeping those pairs balanced.
        composer.startRestartGroup(880055985);
        boolean changedThis = composer.changed(this);
        // Bits 1 and 2 carry whether this activity changed, as 4 if it did and 2 if it did not.
        // For example, changed 0 with an unchanged activity gives dirty 2, so (dirty & 3) != 2 is
        // false and the composer may skip the body. A changed activity gives 4, 4 & 3 is 0, and
        // the body runs.
        int dirty = changed | (changedThis ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            // Each rememberedValue call reads the next slot in order, so these blocks must keep
            // the same sequence on every pass. Inserting or reordering one would hand a slot of
            // another type to the casts that follow. EMPTY marks a slot that has not been filled
            // yet.
            Object rememberedPrefs = composer.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (rememberedPrefs == empty) {
                // Built once from the current context and then reused on every recomposition.
                rememberedPrefs = new TtsPreferences(context);
                composer.updateRememberedValue(rememberedPrefs);
            }
            TtsPreferences preferences = (TtsPreferences) rememberedPrefs;
            Object rememberedText = composer.rememberedValue();
            if (rememberedText == empty) {
                // Initial contents of the input field, used only when the slot is first filled.
                rememberedText = StateWidgets.mutableStateOf("Merhaba, ben Antalia. Bu ses, internet bağlantısı olmadan doğrudan telefonunuzda üretiliyor.");
                composer.updateRememberedValue(rememberedText);
            }
            MutableValueState textState = (MutableValueState) rememberedText;
            Object rememberedFast = composer.rememberedValue();
            if (rememberedFast == empty) {
                // Read from the "fast" preference once, with false as the default; later passes
                // keep whatever value the state holds.
                rememberedFast = StateWidgets.mutableStateOf(preferences.prefs.getBoolean("fast", false));
                composer.updateRememberedValue(rememberedFast);
            }
            ValueState fastState = (MutableValueState) rememberedFast;
            Object rememberedThreads = composer.rememberedValue();
            if (rememberedThreads == empty) {
                // Default thread count: half the cores, clamped to 1..4, with 3 lowered to 2.
                int halfCores = Runtime.getRuntime().availableProcessors() / 2;
                if (1 > halfCores) {
                    halfCores = 1;
                }
                // Worked values: 8 cores gives 4 and stays 4, 6 cores gives 3 and becomes 2, 1
                // core gives 0 and is raised to 1, and 16 cores gives 8 and is capped at 4.
                int defaultThreads = 4;
                if (halfCores <= 4) {
                    defaultThreads = halfCores;
                }
                if (defaultThreads == 3) {
                    defaultThreads = 2;
                }
                // A stored "threads" preference wins over the computed default.
                rememberedThreads = StateWidgets.mutableStateOf(Integer.valueOf(preferences.prefs.getInt("threads", defaultThreads)));
                composer.updateRememberedValue(rememberedThreads);
            }
            MutableValueState threadsState = (MutableValueState) rememberedThreads;
            Object rememberedBusy = composer.rememberedValue();
            if (rememberedBusy == empty) {
                // Starts false, which enables the speak button and disables the stop button below.
                rememberedBusy = StateWidgets.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedBusy);
            }
            ValueState busyState = (MutableValueState) rememberedBusy;
            Object rememberedMessage = composer.rememberedValue();
            if (rememberedMessage == empty) {
                // The message line under the speak row is emitted only while this holds a
                // non-empty string.
                rememberedMessage = StateWidgets.mutableStateOf("");
                composer.updateRememberedValue(rememberedMessage);
            }
            ValueState messageState = (MutableValueState) rememberedMessage;
            Object rememberedClipboardBusy = composer.rememberedValue();
            if (rememberedClipboardBusy == empty) {
                rememberedClipboardBusy = StateWidgets.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedClipboardBusy);
            }
            MutableValueState clipboardBusyState = (MutableValueState) rememberedClipboardBusy;
            Object rememberedClipboardText = composer.rememberedValue();
            if (rememberedClipboardText == empty) {
                rememberedClipboardText = StateWidgets.mutableStateOf("");
                composer.updateRememberedValue(rememberedClipboardText);
            }
            MutableValueState clipboardTextState = (MutableValueState) rememberedClipboardText;
            Object rememberedStatus = composer.rememberedValue();
            if (rememberedStatus == empty) {
                // The status line starts with a string resource, and both StartupEffect and
                // ThreadSelectorContent receive this state.
                rememberedStatus = StateWidgets.mutableStateOf(getString(2131296281));
                composer.updateRememberedValue(rememberedStatus);
            }
            MutableValueState statusState = (MutableValueState) rememberedStatus;
            Object rememberedDetails = composer.rememberedValue();
            if (rememberedDetails == empty) {
                rememberedDetails = StateWidgets.mutableStateOf("");
                composer.updateRememberedValue(rememberedDetails);
            }
            MutableValueState detailsTextState = (MutableValueState) rememberedDetails;
            // The current thread count is passed to launchedEffect as its key, so choosing a
            // different count restarts the startup effect.
            Integer threads = ((Number) threadsState.getValue()).intValue();
            // The non-short-circuit | makes both changed() calls run on every pass. Each call
            // consumes its own slot, so skipping the second one would shift later slots.
            boolean changedStartup = composer.changed(context) | composer.changed(this);
            Object rememberedStartup = composer.rememberedValue();
            if (changedStartup || rememberedStartup == empty) {
                rememberedStartup = new StartupEffect(context, this, statusState, null);
                composer.updateRememberedValue(rememberedStartup);
            }
            // The effect object is rebuilt only when the context or this activity changes.
            // Otherwise the same instance is passed on each pass.
            UiBuilders.launchedEffect((Function2) rememberedStartup, composer, threads);

            // Scrollable root column
            UiModifier rootModifier = InsetModifiers.insetsPadding(UiBuilders.verticalScroll(DecorWidgets.fillMaxSize(), UiBuilders.rememberScrollState(composer)));
            // Children are placed 12 units apart vertically.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(new SpacedArrangement(12.0F, new ArrangementAlignment((byte) 0)), composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localMap = composer.currentLocalMap();
            UiModifier modifier = UiBuilders.materializeModifier(composer, rootModifier);
            // Emits the root layout node. It is created on first insertion and reused afterwards,
            // then given its measure policy, local map, key hash and modifier. composer.end(true)
            // at the bottom of the body closes it, after all children below.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = LayoutNodes.CONSTRUCTOR;
            // inserting is true while this part of the tree is built for the first time; on later
            // passes the existing node is reused.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
            LayoutSupport.setProperty(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocalMap = UiConstants.SET_LOCAL_MAP;
            LayoutSupport.setProperty(setLocalMap, composer, localMap);
            Function2 setKeyHash = UiConstants.SET_KEY_HASH;
            LayoutSupport.setProperty(setKeyHash, composer, keyHash);
            LayoutSupport.updateHash(composer);
            Function2 setModifier = UiConstants.SET_MODIFIER;
            LayoutSupport.setProperty(setModifier, composer, modifier);
            TextWidgets.text(StringResources.stringResource(2131296260, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, LayoutSupport.typography(composer).headline, composer, 0, 131070);
            TextWidgets.text(StringResources.stringResource(2131296368, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, LayoutSupport.typography(composer).subtitle, composer, 0, 131070);
            String status = (String) statusState.getValue();
            TextStyleSpec statusStyle = LayoutSupport.typography(composer).body;
            LocalKey paletteKey = ThemeLocals.COLOR_PALETTE;
            // The status text is drawn in the palette's muted color, read from the theme local.
            TextWidgets.text(status, null, ((ColorPalette) composer.consume(paletteKey)).mutedText, 0L, 0L, 0L, 0, false, 0, 0, statusStyle, composer, 0, 131066);
            boolean changedSettingsAction = composer.changed(this);
            Object rememberedSettingsAction = composer.rememberedValue();
            if (changedSettingsAction || rememberedSettingsAction == empty) {
                // Remembered so the button keeps the same action instance across passes. It is
                // rebuilt only when this activity changes.
                rememberedSettingsAction = new ActivityAction(this, (byte) 6);
                composer.updateRememberedValue(rememberedSettingsAction);
            }
            Function0 settingsAction = (Function0) rememberedSettingsAction;
            FillModifier fillWidth = SizeModifiers.FILL_WIDTH;
            UiBuilders.outlinedButton(settingsAction, fillWidth, false, null, null, null, null, UiBuilders.settingsLabel, composer, 805306416, 508);
            DecorWidgets.divider(null, 0.0F, 0L, composer, 0);
            TextWidgets.text(StringResources.stringResource(2131296374, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, LayoutSupport.typography(composer).title, composer, 0, 131070);
            String text = (String) textState.getValue();
            Object rememberedTextSetter = composer.rememberedValue();
            if (rememberedTextSetter == empty) {
                // Needs no change key, because it captures only textState and that state's slot
                // never changes.
                rememberedTextSetter = new StateSetter(textState, (byte) 3);
                composer.updateRememberedValue(rememberedTextSetter);
            }
            // The text field shows textState and writes edits back through the remembered setter.
            StateWidgets.textField(text, (Function1) rememberedTextSetter, fillWidth, false, null, null, null, null, 8, 3, null, null, composer, 432);

            // Speak / stop row
            VerticalAlignment centerVertically = UiConstants.CENTER_VERTICALLY;
            HorizontalArrangement start = Arrangements.START;
            // The row's children are placed from the start edge and centered vertically.
            RowMeasurePolicy speakRowPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48);
            int speakRowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap speakRowLocalMap = composer.currentLocalMap();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            UiModifier speakRowModifier = UiBuilders.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutSupport.setProperty(setMeasurePolicy, composer, speakRowPolicy);
            LayoutSupport.setProperty(setLocalMap, composer, speakRowLocalMap);
            LayoutSupport.setProperty(setKeyHash, composer, speakRowKeyHash);
            LayoutSupport.updateHash(composer);
            LayoutSupport.setProperty(setModifier, composer, speakRowModifier);
            // Speaking is allowed only when nothing is busy and the text has a non-whitespace
            // character. For example, "   " leaves the button disabled.
            boolean canSpeak = !(Boolean) busyState.getValue() && !StringsKt.isBlank((String) textState.getValue());
            boolean changedSpeak = composer.changed(this);
            Object rememberedSpeak = composer.rememberedValue();
            if (changedSpeak || rememberedSpeak == empty) {
                // The action receives the busy, message and text states, which are the same states
                // this screen reads to enable its buttons.
                rememberedSpeak = new SpeakAction(this, busyState, messageState, textState, (byte) 1);
                composer.updateRememberedValue(rememberedSpeak);
            }
            UiBuilders.filledButton((Function0) rememberedSpeak, null, canSpeak, null, null, null, null, null, UiBuilders.speakLabel, composer, 805306368, 506);
            Spacers.spacer(composer, SizeModifiers.gap());
            // Stop is enabled only while busy is true, the reverse of the speak button's busy
            // condition.
            boolean busy = (Boolean) busyState.getValue();
            boolean changedStop = composer.changed(this);
            Object rememberedStop = composer.rememberedValue();
            if (changedStop || rememberedStop == empty) {
                rememberedStop = new ActivityAction(this, (byte) 7);
                composer.updateRememberedValue(rememberedStop);
            }
            UiBuilders.outlinedButton((Function0) rememberedStop, null, busy, null, null, null, null, UiBuilders.stopLabel, composer, 805306368, 506);
            // Closes the speak and stop row node.
            composer.end(true);
            if (((String) messageState.getValue()).length() > 0) {
                // Each branch opens a replace group with its own key, so the composer can tell the
                // two shapes apart when the message appears or disappears. end(false) then closes
                // whichever branch ran.
                composer.startReplaceGroup(815265919);
                TextWidgets.text((String) messageState.getValue(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, LayoutSupport.typography(composer).body, composer, 0, 131070);
            } else {
                composer.startReplaceGroup(-496506469);
            }
            composer.end(false);
            DecorWidgets.divider(null, 0.0F, 0L, composer, 0);
            TextWidgets.text(StringResources.stringResource(2131296356, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, LayoutSupport.typography(composer).title, composer, 0, 131070);

            // Fast mode row
            RowMeasurePolicy fastRowPolicy = RowLayout.rowMeasurePolicy(start, centerVertically, composer, 48);
            int fastRowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap fastRowLocalMap = composer.currentLocalMap();
            UiModifier fastRowModifier = UiBuilders.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutSupport.setProperty(setMeasurePolicy, composer, fastRowPolicy);
            LayoutSupport.setProperty(setLocalMap, composer, fastRowLocalMap);
            LayoutSupport.setProperty(setKeyHash, composer, fastRowKeyHash);
            LayoutSupport.updateHash(composer);
            LayoutSupport.setProperty(setModifier, composer, fastRowModifier);
            // Weight 1 with fill lets the label column take all width left over in the row, so the
            // switch sits at the far end.
            WeightModifier weightModifier = new WeightModifier(1.0F, true);
            ColumnMeasurePolicy labelColumnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.TOP, composer, 0);
            int labelColumnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap labelColumnLocalMap = composer.currentLocalMap();
            UiModifier labelColumnModifier = UiBuilders.materializeModifier(composer, weightModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutSupport.setProperty(setMeasurePolicy, composer, labelColumnPolicy);
            LayoutSupport.setProperty(setLocalMap, composer, labelColumnLocalMap);
            LayoutSupport.setProperty(setKeyHash, composer, labelColumnKeyHash);
            LayoutSupport.updateHash(composer);
            LayoutSupport.setProperty(setModifier, composer, labelColumnModifier);
            TextWidgets.text(StringResources.stringResource(2131296278, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
            String fastNote = StringResources.stringResource(2131296277, composer);
            TextStyleSpec fastNoteStyle = LayoutSupport.typography(composer).body;
            TextWidgets.text(fastNote, null, ((ColorPalette) composer.consume(paletteKey)).mutedText, 0L, 0L, 0L, 0, false, 0, 0, fastNoteStyle, composer, 0, 131066);
            // Closes the label column, leaving the switch as the row's second child.
            composer.end(true);
            boolean fast = (Boolean) fastState.getValue();
            // The toggle action is rebuilt if the preferences instance changes, because the action
            // holds preferences and fastState.
            boolean changedPrefs = composer.changed(preferences);
            Object rememberedFastToggle = composer.rememberedValue();
            if (changedPrefs || rememberedFastToggle == empty) {
                rememberedFastToggle = new BoundAction(preferences, fastState, (byte) 10);
                composer.updateRememberedValue(rememberedFastToggle);
            }
            Switches.toggle(fast, (Function1) rememberedFastToggle, null, false, null, composer, 0);
            // Closes the fast-mode row.
            composer.end(true);
            TextWidgets.text(StringResources.stringResource(2131296371, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
            // The segmented thread selector receives preferences, this activity, the context, the
            // thread state and the status state, so a selection can update both the thread count
            // and the status line.
            LayoutSupport.segmentedButtonRow(fillWidth, 0.0F, ComposableLambdas.remember(1198751164, new ThreadSelectorContent(preferences, this, context, threadsState, statusState), composer), composer, 390);
            // Formats a resource string with the device's processor count, read directly rather
            // than from the halved default.
            String coresNote = ((Resources) composer.consume(AndroidLocals.LOCAL_RESOURCES)).getString(2131296370, Runtime.getRuntime().availableProcessors());
            TextStyleSpec coresNoteStyle = LayoutSupport.typography(composer).body;
            TextWidgets.text(coresNote, null, ((ColorPalette) composer.consume(paletteKey)).mutedText, 0L, 0L, 0L, 0, false, 0, 0, coresNoteStyle, composer, 0, 131066);
            DecorWidgets.divider(null, 0.0F, 0L, composer, 0);
            TextWidgets.text(StringResources.stringResource(2131296264, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, LayoutSupport.typography(composer).title, composer, 0, 131070);
            String clipboardHint = StringResources.stringResource(2131296263, composer);
            TextStyleSpec clipboardHintStyle = LayoutSupport.typography(composer).body;
            TextWidgets.text(clipboardHint, null, ((ColorPalette) composer.consume(paletteKey)).mutedText, 0L, 0L, 0L, 0, false, 0, 0, clipboardHintStyle, composer, 0, 131066);

            // Clipboard row
            RowMeasurePolicy clipboardRowPolicy = RowLayout.rowMeasurePolicy(start, UiConstants.TOP, composer, 0);
            int clipboardRowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap clipboardRowLocalMap = composer.currentLocalMap();
            UiModifier clipboardRowModifier = UiBuilders.materializeModifier(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutSupport.setProperty(setMeasurePolicy, composer, clipboardRowPolicy);
            LayoutSupport.setProperty(setLocalMap, composer, clipboardRowLocalMap);
            LayoutSupport.setProperty(setKeyHash, composer, clipboardRowKeyHash);
            LayoutSupport.updateHash(composer);
            LayoutSupport.setProperty(setModifier, composer, clipboardRowModifier);
            // Reading the clipboard is blocked while a read is in progress or while speech is
            // busy.
            boolean canReadClipboard = !(Boolean) clipboardBusyState.getValue() && !(Boolean) busyState.getValue();
            boolean changedClipboardRead = composer.changed(context);
            Object rememberedClipboardRead = composer.rememberedValue();
            if (changedClipboardRead || rememberedClipboardRead == empty) {
                // Rebuilt when the context changes, since the read action holds the context
                // together with both clipboard states.
                rememberedClipboardRead = new ClipboardReadAction(clipboardBusyState, clipboardTextState, context);
                composer.updateRememberedValue(rememberedClipboardRead);
            }
            UiBuilders.filledButton((Function0) rememberedClipboardRead, null, canReadClipboard, null, null, null, null, null,
                    ComposableLambdas.remember(-710329485, new BusyLabelContent(clipboardBusyState, (byte) 3), composer), composer,
                    805306368, 506);
            Spacers.spacer(composer, SizeModifiers.gap());
            // Playing needs a non-empty clipboard result and no read in progress. For example, an
            // empty string keeps the button disabled even when idle.
            boolean canPlayClipboard = ((String) clipboardTextState.getValue()).length() > 0 && !(Boolean) clipboardBusyState.getValue();
            boolean changedClipboardPlay = composer.changed(this);
            Object rememberedClipboardPlay = composer.rememberedValue();
            if (changedClipboardPlay || rememberedClipboardPlay == empty) {
                rememberedClipboardPlay = new StateAction(this, clipboardTextState, (byte) 15);
                composer.updateRememberedValue(rememberedClipboardPlay);
            }
            UiBuilders.outlinedButton((Function0) rememberedClipboardPlay, null, canPlayClipboard, null, null, null, null, UiBuilders.clipboardActionLabel, composer, 805306368, 506);
            // Closes the clipboard row.
            composer.end(true);
            if (((String) clipboardTextState.getValue()).length() > 0) {
                composer.startReplaceGroup(815370325);
                // The card shows the clipboard text only while it is non-empty, using the same
                // replace-group pattern as the message line.
                Cards.card(null, ComposableLambdas.remember(31710940, new TextCardContent(clipboardTextState, (byte) 0), composer), composer, 48);
            } else {
                composer.startReplaceGroup(-493248741);
            }
            composer.end(false);
            DecorWidgets.divider(null, 0.0F, 0L, composer, 0);
            String detailsNote = StringResources.stringResource(2131296256, composer);
            TextStyleSpec detailsNoteStyle = LayoutSupport.typography(composer).body;
            TextWidgets.text(detailsNote, null, ((ColorPalette) composer.consume(paletteKey)).mutedText, 0L, 0L, 0L, 0, false, 0, 0, detailsNoteStyle, composer, 0, 131066);
            boolean changedDetails = composer.changed(context);
            Object rememberedDetailsAction = composer.rememberedValue();
            if (changedDetails || rememberedDetailsAction == empty) {
                // The details action holds the context and detailsTextState, and it is rebuilt
                // when the context changes.
                rememberedDetailsAction = new StateAction(context, detailsTextState, (byte) 16);
                composer.updateRememberedValue(rememberedDetailsAction);
            }
            UiBuilders.outlinedButton((Function0) rememberedDetailsAction, null, false, null, null, null, null, UiBuilders.detailsActionLabel, composer, 805306368, 510);
            if (((String) detailsTextState.getValue()).length() > 0) {
                composer.startReplaceGroup(815387319);
                // The details card appears only after detailsTextState holds text.
                Cards.card(null, ComposableLambdas.remember(-46279331, new TextCardContent(detailsTextState, (byte) 1), composer), composer, 48);
            } else {
                composer.startReplaceGroup(-492720005);
            }
            composer.end(false);
            // Closes the root column node opened before the title texts.
            composer.end(true);
        } else {
            // Skipping leaves the previously built tree in place.
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The scope is null when there is nothing to restart. When it is set, a recomposition
            // calls ActivityContent with the same changed flags.
            scope.block = new ActivityContent(this, changed);
        }
    }

    /**
     * Returns the existing track when there is one, so sampleRate takes effect only on the
     * first call after creation or after onDestroy. The track plays mono 32-bit float PCM in
     * streaming mode, with media usage and speech content type.
     */
    public final AudioTrack createAudioTrack(int sampleRate) {
        AudioTrack audioTrack = this.audioTrack;
        if (audioTrack != null) {
            return audioTrack;
        }
        // The buffer is four times the platform minimum for this format. For example, a minimum of
        // 3840 bytes gives 15360 bytes, which holds 3840 mono float frames at 4 bytes each.
        AudioTrack track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_FLOAT).setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).setBufferSizeInBytes(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_FLOAT) * 4).setTransferMode(AudioTrack.MODE_STREAM).build();
        this.audioTrack = track;
        return track;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both bar styles share the same DarkModeCheck. The status bar is given 0 for both of its
        // first two values, while the navigation bar uses EdgeToEdge's light and dark scrims.
        BarStyle statusBarStyle = new BarStyle(0, 0, new DarkModeCheck((byte) 22));
        BarStyle navigationBarStyle = new BarStyle(EdgeToEdge.LIGHT_SCRIM, EdgeToEdge.DARK_SCRIM, new DarkModeCheck((byte) 22));
        View decorView = getWindow().getDecorView();
        // The implementation is cached in a static field, so the SDK check runs only once per
        // process. Levels are tested from newest to oldest; for example, API 33 falls to
        // EdgeToEdgeApi30 and API 24 to EdgeToEdgeBase.
        EdgeToEdgeImpl edgeToEdgeImpl = EdgeToEdge.impl;
        if (edgeToEdgeImpl == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                edgeToEdgeImpl = new EdgeToEdgeApi35();
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                edgeToEdgeImpl = new EdgeToEdgeApi30();
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                edgeToEdgeImpl = new EdgeToEdgeApi29();
            } else if (sdkInt >= Build.VERSION_CODES.P) {
                edgeToEdgeImpl = new EdgeToEdgeApi28();
            } else if (sdkInt >= Build.VERSION_CODES.O) {
                edgeToEdgeImpl = new EdgeToEdgeApi26();
            } else {
                edgeToEdgeImpl = new EdgeToEdgeBase();
            }
            EdgeToEdge.impl = edgeToEdgeImpl;
        }
        EdgeToEdgeSetup edgeToEdgeSetup = new EdgeToEdgeSetup(edgeToEdgeImpl, statusBarStyle, navigationBarStyle, this, decorView);
        ViewGroup viewGroup = (ViewGroup) decorView;
        int childCount = viewGroup.getChildCount();
        int index = 0;
        // Attach the insets view once, unless a child already carries an implementation tag.
        while (true) {
            if (index >= childCount) {
                Context context = viewGroup.getContext();
                InsetsView insetsView = new InsetsView(edgeToEdgeSetup, context);
                insetsView.setTag(edgeToEdgeImpl);
                // A GONE view takes no layout space, and with setWillNotDraw(true) it also skips
                // drawing. Its tag lets a later onCreate on the same decor view find it and avoid
                // adding a second one.
                insetsView.setVisibility(View.GONE);
                insetsView.setWillNotDraw(true);
                viewGroup.addView(insetsView);
                break;
            } else {
                int next = index + 1;
                View child = viewGroup.getChildAt(index);
                if (child == null) {
                    // getChildAt returns null only for an index outside the child list, which this
                    // loop's bound rules out.
                    throw new IndexOutOfBoundsException();
                }
                if (child.getTag() instanceof EdgeToEdgeImpl) {
                    break;
                } else {
                    index = next;
                }
            }
        }
        // The setup runs after the insets view is in place, and adjustWindow then applies the
        // implementation's window settings.
        edgeToEdgeSetup.run();
        Window window = getWindow();
        edgeToEdgeImpl.adjustWindow(window);
        // This is the same engine singleton the speech service preloads, so whichever starts first
        // warms it for the other.
        TtsEngine.INSTANCE.preload(this);

        ActivityContent activityContent = new ActivityContent(this, (byte) 1);
        // The lambda wraps ActivityContent, which calls back into this activity, as the root
        // content of the view.
        ComposableLambda contentLambda = new ComposableLambda(110762473, true, activityContent);
        // The first child of the window's content frame tells whether a composed view was already
        // installed.
        View contentChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeContentView existingView;
        if (contentChild instanceof ComposeContentView) {
            existingView = (ComposeContentView) contentChild;
        } else {
            existingView = null;
        }
        // Reuse the compose view if content was already set.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(contentLambda);
            return;
        }
        ComposeContentView contentView = new ComposeContentView(this);
        contentView.setParentCompositionContext(null);
        contentView.setContent(contentLambda);
        View windowDecorView = getWindow().getDecorView();
        // Each owner lookup that finds nothing on the decor view gets this activity registered
        // under the matching tag. This happens before setContentView attaches the new view, so the
        // view can resolve lifecycle, view-model store and saved-state owners up its tree.
        if (ViewTreeLifecycle.get(windowDecorView) == null) {
            windowDecorView.setTag(2131034216, this);
        }
        if (ViewTreeViewModelStore.get(windowDecorView) == null) {
            windowDecorView.setTag(2131034220, this);
        }
        if (ViewTreeSavedState.get(windowDecorView) == null) {
            windowDecorView.setTag(2131034219, this);
        }
        // Installs the new view with the default layout params; the reuse branch above returns
        // before reaching this.
        setContentView(contentView, ContentDefaults.LAYOUT_PARAMS);
    }

    @Override
    public final void onDestroy() {
        AudioTrack audioTrack = this.audioTrack;
        if (audioTrack != null) {
            // The track is released before the field is cleared, so a later createAudioTrack
            // builds a fresh track.
            audioTrack.release();
        }
        this.audioTrack = null;
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        // The flag is set before super.onStop. Nothing in this class resets it.
        this.stopped = true;
        super.onStop();
    }
}
