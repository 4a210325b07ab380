package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Jetpack Compose's Material buttons, LaunchedEffect, scrolling and modifier
 * materialization, and the holder of the app's button labels (ComposableSingletons).
 */
public final class UiBuilders {
    public static final ComposableLambda settingsLabel = new ComposableLambda(-1050815617, false, new ButtonLabel("open_tts_settings"));
    public static final ComposableLambda speakLabel = new ComposableLambda(-1349410540, false, new ButtonLabel("speak"));
    public static final ComposableLambda stopLabel = new ComposableLambda(1630431797, false, new ButtonLabel("stop"));
    public static final ComposableLambda clipboardActionLabel = new ComposableLambda(-525669676, false, new ButtonLabel("clipboard_play"));
    public static final ComposableLambda detailsActionLabel = new ComposableLambda(1813722507, false, new ButtonLabel("details_action"));

    /** Runs launched effects one after another, off the main thread (the effects' dispatcher). */
    private static final ExecutorService EFFECTS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "launched-effects");
        thread.setDaemon(true);
        return thread;
    });

    private UiBuilders() {}

    /** The remembered effect run of a LaunchedEffect: its key and whether a newer run replaced it. */
    public static final class EffectJob {
        public final Object key;
        public volatile boolean active = true;

        EffectJob(Object key) {
            this.key = key;
        }
    }

    /**
     * LaunchedEffect(key, block): starts block(job, null) when first composed and again whenever
     * key changes; a new start marks the previous run inactive.
     */
    public static void launchedEffect(Function2 block, Composer composer, Object key) {
        // Compose's LaunchedEffect runs the block as a coroutine in the composition's context and
        // cancels the previous run. This stub runs it on one background thread and only clears
        // active, which is checked before the run starts. A run that has already started keeps
        // going, and nothing stops it when the effect leaves composition.
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY || !Objects.equals(((EffectJob) remembered).key, key)) {
            if (remembered != ComposerConstants.EMPTY) {
                ((EffectJob) remembered).active = false;
            }
            EffectJob job = new EffectJob(key);
            composer.updateRememberedValue(job);
            EFFECTS.execute(() -> {
                if (job.active) {
                    block.invoke(job, null);
                }
            });
        }
    }

    /** Modifier materialization: these modifiers hold no composed parts, so the chain is used as it is. */
    public static UiModifier materializeModifier(Composer composer, UiModifier modifier) {
        return modifier;
    }

    /** rememberScrollState(). */
    public static ScrollPosition rememberScrollState(Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY) {
            remembered = new ScrollPosition();
            composer.updateRememberedValue(remembered);
        }
        return (ScrollPosition) remembered;
    }

    /** Modifier.verticalScroll(state): the node scrolls vertically inside a ScrollView. */
    public static UiModifier verticalScroll(UiModifier modifier, ScrollPosition state) {
        return modifier.then(new UiModifier() {
            @Override
            void applyTo(Spec spec) {
                spec.scroll = true;
            }
        });
    }

    /**
     * Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * content); defaults bit 1 gives the empty modifier and bit 2 enabled = true.
     */
    public static void filledButton(Function0 onClick, UiModifier modifier, boolean enabled, Object shape, Object colors,
                                    Object elevation, Object border, Object contentPadding, Function2 content,
                                    Composer composer, int changed, int defaults) {
        // shape, colors, elevation, border and contentPadding are ignored here; Material's Button
        // uses them, while this stub takes its look from the palette with a fixed radius and
        // padding.
        button(true, onClick, LayoutNodes.modifierOr(modifier, defaults, 1), (defaults & 4) != 0 || enabled, content, composer);
    }

    /**
     * OutlinedButton(onClick, modifier, enabled, shape, colors, border, contentPadding, content);
     * defaults bit 1 gives the empty modifier and bit 2 enabled = true.
     */
    public static void outlinedButton(Function0 onClick, UiModifier modifier, boolean enabled, Object shape, Object colors,
                                      Object border, Object contentPadding, Function2 content,
                                      Composer composer, int changed, int defaults) {
        // shape, colors, border and contentPadding are ignored here too, unlike Material's
        // OutlinedButton.
        button(false, onClick, LayoutNodes.modifierOr(modifier, defaults, 1), (defaults & 4) != 0 || enabled, content, composer);
    }

    /** A clickable rounded row holding the content; a click runs onClick only while enabled. */
    private static void button(boolean filled, Function0 onClick, UiModifier modifier, boolean enabled,
                               Function2 content, Composer composer) {
        LayoutNodes.LayoutNode button = (LayoutNodes.LayoutNode) LayoutNodes.startNode(composer, filled ? 1010 : 1011, LayoutNodes.CONSTRUCTOR);
        if (button.getBackground() == null) {
            ColorPalette palette = (ColorPalette) composer.consume(ThemeLocals.COLOR_PALETTE);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(LayoutNodes.px(button, 20F));
            if (filled) {
                background.setColor(ColorPalette.argb(palette.primaryContainer));
            } else {
                background.setStroke(Math.max(1, LayoutNodes.px(button, 1F)), ColorPalette.argb(palette.outline));
            }
            button.setBackground(background);
            int horizontal = LayoutNodes.px(button, 20F);
            int vertical = LayoutNodes.px(button, 8F);
            button.setPadding(horizontal, vertical, horizontal, vertical);
            button.setMinimumHeight(LayoutNodes.px(button, 40F));
            button.setClickable(true);
            button.setFocusable(true);
        }
        LayoutNodes.arrange(button, LinearLayout.HORIZONTAL, 0F, Gravity.CENTER);
        button.setOnClickListener(v -> {
            if (v.isEnabled()) {
                onClick.invoke();
            }
        });
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1F : 0.38F);
        LayoutNodes.applyModifier(button, modifier);
        content.invoke(composer, 0);
        LayoutNodes.endNode(composer);
    }
}
