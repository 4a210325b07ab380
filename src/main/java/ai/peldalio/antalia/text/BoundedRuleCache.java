package ai.peldalio.antalia.text;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bounded LRU cache of compiled rules, keyed by the flattened replacement list. A
 * `LinkedHashMap` in access-order mode drops the least recently used entry once the capacity
 * is exceeded, so the cache cannot grow without limit.
 */
public final class BoundedRuleCache extends LinkedHashMap<List<String>, TransformRules> {
  private static final int MAX_ENTRIES = 64;

  public BoundedRuleCache(int initialCapacity, float loadFactor, boolean accessOrder) {
    super(initialCapacity, loadFactor, accessOrder);
  }

  @Override
  public final boolean removeEldestEntry(Map.Entry<List<String>, TransformRules> eldest) {
    // Checked after each insert; because the cache is built in access order, the least recently
    // used rule set is dropped when a 65th entry arrives.
    return size() > MAX_ENTRIES;
  }
}
