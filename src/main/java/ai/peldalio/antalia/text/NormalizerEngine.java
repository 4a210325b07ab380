package ai.peldalio.antalia.text;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.NoEntriesMap;
import unnamed.LazyValue;

/**
 * Shared engine used by every [TextNormalizer]: the transliterator, the merged replacement
 * rules as a [TransformRules], and a cache of rule sets built per input.
 */
public final class NormalizerEngine {
  /**
   * Created once per class load; every TextNormalizer constructor takes its engine from this
   * holder.
   */
  public static final LazyValue lazyFactory;

  static {
    LazyInitializer initializer = new LazyInitializer((byte) 1);
    lazyFactory = new LazyValue(initializer);
  }

  public final TurkishTransliterator tokenizer;
  public final TransformRules replacements;
  public final BoundedRuleCache cache;

  public NormalizerEngine(LexiconIndex index) {
    this.tokenizer = new TurkishTransliterator(index.lexicon);
    Map replacements = new LinkedHashMap<>(index.form);
    replacements.putAll(NoEntriesMap.INSTANCE);
    this.replacements = new TransformRules(replacements);
    // Access order makes eviction least-recently-used, but it also means reads change the map, so
    // callers must lock it.
    this.cache = new BoundedRuleCache(16, 0.75f, true);
  }
}
