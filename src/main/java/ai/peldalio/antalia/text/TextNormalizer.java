package ai.peldalio.antalia.text;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;
import unnamed.Formats;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import unnamed.Lists;
import kotlin.collections.MapsKt;

/**
 * Public entry point: clean raw text and normalize it to project style.
 */
public final class TextNormalizer {
  // --- Character whitelist --------------------------------------------------------
  private static final String VALID_PUNCTUATION = " .,?!'-:;";
  /**
   * Both whitelist strings are copied by loops with fixed bounds (9 and 32), so changing their
   * length means changing those bounds too.
   */
  private static final String TURKISH_LETTERS = "abcçdefgğhıijklmnoöpqrsştuüvwxyz";

  /** Vocabulary index of every single-character symbol, keyed by the character. */
  public static final LinkedHashMap symbolIds;
  public static final CompiledPattern spaceBeforePunctuation;
  public static final CompiledPattern whitespaceRun;

  public final NormalizerEngine engine;

  static {
    // Vocabulary order: special tokens, punctuation, letters, circumflex vowels.
    List specialTokens = CollectionsKt.listOf(new String[] {"<pad>", "<bos>", "<eos>"});
    ArrayList punctuation = new ArrayList<>(9);
    for (int i = 0; i < 9; i++) {
      punctuation.add(String.valueOf(VALID_PUNCTUATION.charAt(i)));
    }
    List withPunctuation = CollectionsKt.plus(specialTokens, punctuation);
    ArrayList letters = new ArrayList<>(32);
    for (int i = 0; i < 32; i++) {
      letters.add(String.valueOf(TURKISH_LETTERS.charAt(i)));
    }
    List withLetters = CollectionsKt.plus(withPunctuation, letters);
    ArrayList circumflexVowels = new ArrayList<>(3);
    for (int i = 0; i < 3; i++) {
      circumflexVowels.add(String.valueOf("âîû".charAt(i)));
    }
    List allSymbols = CollectionsKt.plus(withLetters, circumflexVowels);

    // Keep only the single-character symbols together with their vocabulary index.
    ArrayList singleChars = new ArrayList<>();
    // Indexing happens before the length filter, so the dropped multi-character special tokens
    // still take the first indices and no single character gets them.
    IndexingIterator iterator = new IndexingIterator(allSymbols.iterator());
    while (iterator.hasNext()) {
      Object item = iterator.next();
      if (((String) ((IndexedValue) item).getValue()).length() == 1) {
        singleChars.add(item);
      }
    }
    int capacity = MapsKt.mapCapacity(Lists.sizeOrDefault(singleChars));
    LinkedHashMap ids = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
    for (int i = 0; i < singleChars.size(); i++) {
      IndexedValue item = (IndexedValue) singleChars.get(i);
      // Keys are boxed Character values, so lookups must pass a char; an int code point or a
      // String never matches.
      ids.put(((String) item.getValue()).charAt(0), item.getIndex());
    }
    symbolIds = ids;
    spaceBeforePunctuation = CaseFoldPatterns.compileWithDefaults("\\s+([.,?!:;])", null, 6);
    whitespaceRun = CaseFoldPatterns.compileWithDefaults("\\s+", null, 6);
  }

  public TextNormalizer() {
    engine = (NormalizerEngine) NormalizerEngine.lazyEngine.getValue();
  }

  /**
   * Clean text for TTS.
   *
   * 1. Map tabs, line breaks, typographic quotes, dashes and ellipsis to plain characters
   * 2. Apply a whitelist of allowed chars (replace everything else with space)
   * 3. Fix punctuation spacing
   * 4. Collapse whitespace and trim
   */
  public static String cleanText(String text) {
    // Single pass using StringBuilder
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); ) {
      int cp = Character.codePointAt(text, i);
      char c;
      if (cp == '\t' || cp == '\n') c = ' ';
      else if (cp == '`' || cp == '´') c = '\'';
      else if (cp == '\u00A0') c = ' ';
      else if (cp == '…') c = '.';
      else if (cp == '–' || cp == '—') c = '-';
      else if (cp == '‘' || cp == '’') c = '\'';
      else c = (char) cp;

      boolean allowed = false;
      // Above the BMP the cast to char truncates the code point, so those characters are never
      // checked against the whitelist and always become spaces.
      if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
          // The whitelist holds only lowercase letters, so uppercase letters, digits and other
          // symbols all become spaces here.
          allowed = symbolIds.containsKey(c) && c >= ' ';
      }

      if (allowed) {
        sb.append(c);
      } else {
        sb.append(' ');
      }

      // Stepping by code point means a surrogate pair yields one space, not two.
      i += Character.charCount(cp);
    }

    text = sb.toString();

    // Punctuation spacing: remove whitespace before punctuation
    if (spaceBeforePunctuation.contains(text)) {
      Matcher m = spaceBeforePunctuation.matcher(text);
      if (m.find()) {
        StringBuilder out = new StringBuilder(text.length() + 16);
        int lastEnd = 0;
        do {
          // Only the captured mark is kept, so "a , b" becomes "a, b"; hyphen and apostrophe are
          // not in the class and keep their leading space.
          out.append(text, lastEnd, m.start()).append(m.group(1));
          lastEnd = m.end();
        } while (m.find());
        text = Formats.appendTail(text, out, text, lastEnd);
      }
    }

    // Collapse multiple spaces
    text = PhoneticUtils.replaceAll(whitespaceRun, text, " ");
    text = PhoneticUtils.trim(text);
    return text;
  }

  /**
   * Normalize input text. Main method — calls [cleanText] internally!
   *
   * NFC -> transliteration with the engine rules -> rules found in URL-like spans -> lowercasing
   * -> clean up.
   */
  public String normalize(String text) {
    // NFC normalize
    text = Normalizer.normalize(text, Normalizer.Form.NFC);
    TransformRules engineRules = engine.replacements;

    // Apply replacements selectively: only the rules whose key occurs in one of the URL-like
    // spans of the input are collected; they run in a second pass.
    List urlsInText = PhoneticUtils.findAll(TurkishTransliterator.URL_PATTERN, text);
    Map presentReplacements;
    if (urlsInText.isEmpty()) {
      presentReplacements = MapsKt.emptyMap();
    } else {
      presentReplacements = new LinkedHashMap<>();
      for (Object item : engineRules.replacementMap.entrySet()) {
        Map.Entry entry = (Map.Entry) item;
        String token = (String) entry.getKey();
        String replacement = (String) entry.getValue();
        // putIfAbsent lets racing threads all end up using the first compiled pattern.
        ConcurrentHashMap patternCache = engineRules.patternCache;
        CompiledPattern pattern = (CompiledPattern) patternCache.get(token);
        if (pattern == null) {
          // [^\W_] is a letter or digit, so the token must not touch one on either side: "com"
          // matches in "x.com" but not in "xcom", while an underscore counts as a boundary.
          pattern =
              CaseFoldPatterns.compileWithDefaults(
                  "(?<![^\\W_])" + CaseFoldPatterns.quote(token) + "(?![^\\W_])", null, 4);
          CompiledPattern existing = (CompiledPattern) patternCache.putIfAbsent(token, pattern);
          if (existing != null) {
            pattern = existing;
          }
        }
        // One matching span is enough to keep the rule.
        for (Object url : urlsInText) {
          if (pattern.matcher((String) url).find()) {
            presentReplacements.put(token, replacement);
            break;
          }
        }
      }
    }
    text = engine.transliterator.transliterate(text, engine.replacements, true);
    text = TurkishTextNormalizer.normalizeText(text);

    // Apply replacement rules
    if (!presentReplacements.isEmpty()) {
      // The key is the flattened key/value pairs in rule order, so equal rule subsets compare
      // equal and hit the same cache entry.
      List<String> rulesKey = new ArrayList<>();
      for (Object item : presentReplacements.entrySet()) {
        Map.Entry entry = (Map.Entry) item;
        rulesKey.add((String) entry.getKey());
        rulesKey.add((String) entry.getValue());
      }
      TransformRules rules;
      // The cache is access-ordered, so even get reorders it and needs the lock.
      synchronized (engine.cache) {
        rules = engine.cache.get(rulesKey);

        if (rules == null) {
          rules = new TransformRules(presentReplacements);
          engine.cache.put(rulesKey, rules);
        }
      }
      text = engine.transliterator.transliterate(text, rules, false);
    }

    // Lowercase the uppercase words that remain
    CompiledPattern uppercaseWordPattern = TurkishTextNormalizer.uppercaseWordPattern;
    if (uppercaseWordPattern.contains(text)) {
      Matcher m = uppercaseWordPattern.matcher(text);
      if (m.find()) {
        StringBuilder sb = new StringBuilder(text.length() + 16);
        int lastEnd = 0;
        do {
          sb.append(text, lastEnd, m.start())
              .append(TurkishTextNormalizer.toLowerCaseNoDot(m.group()));
          lastEnd = m.end();
        } while (m.find());
        text = Formats.appendTail(text, sb, text, lastEnd);
      }
    }

    // Aggressive clean up
    text = TurkishTextNormalizer.toLowerCaseNoDot(TurkishTextNormalizer.toTurkishLowerCase(text));
    text = cleanText(text);
    return text;
  }
}
