package ai.peldalio.antalia.text;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shared engine used by every [TextNormalizer]: the transliterator, the merged replacement
 * rules as a [TransformRules], and a cache of rule sets built per input.
 */
public final class NormalizerEngine {
  /**
   * Created once per class load; every TextNormalizer constructor takes its engine from this
   * holder.
   */
  public static final Lazy lazyEngine;

  static {
    lazyEngine = LazyKt.lazy(new LazyInitializer((byte) 1));
  }

  public final TurkishTransliterator transliterator;
  public final TransformRules replacements;
  public final BoundedRuleCache cache;

  public NormalizerEngine(LexiconIndex index) {
    this.transliterator = new TurkishTransliterator(index.lexicon);
    this.replacements = new TransformRules(new LinkedHashMap<>(index.replacements));
    // Access order makes eviction least-recently-used, but it also means reads change the map, so
    // callers must lock it.
    this.cache = new BoundedRuleCache(16, 0.75f, true);
  }
}
