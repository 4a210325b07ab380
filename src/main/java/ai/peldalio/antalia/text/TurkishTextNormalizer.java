/*
 * Rewrites Turkish text into a spoken form, turning numbers, dates, times, money, units, phone
 * numbers, IBANs, emails, URLs, acronyms, abbreviations and symbols into Turkish words.
 * normalizeText is the entry point: it runs a fixed chain of regex rewrites over the whole string,
 * each using a pattern compiled once into a static field. It hands single matches to helpers such
 * as currencyAmountToWords, formatDate or spokenUrl, which build the spoken replacement. The
 * tables and patterns are static and built during class initialization, and the three static
 * blocks read fields declared above them, so declaration order matters. appendSuffix,
 * withDativeSuffix and lastVowel apply Turkish vowel harmony and consonant rules when suffixes are
 * joined to number words.
 */
package ai.peldalio.antalia.text;

import java.math.BigInteger;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import kotlin.text.StringsKt;
import unnamed.BackingMap;
import kotlin.collections.CollectionsKt;
import unnamed.CharacterFilter;
import unnamed.Chars;
import unnamed.Formats;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Iterables;
import unnamed.Lists;
import unnamed.Maps;
import unnamed.FilterPair;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import unnamed.PyException;
import kotlin.collections.SetsKt;
import unnamed.Strs;
import unnamed.WordSet;

public final class TurkishTextNormalizer {
  /**
   * Shared code-point test used as the pre-check by the case-insensitive patterns that look for
   * the word no (addressNumberPattern, numberPrefixPattern, numberNoPattern).
   */
  public static final TextFunction containsNo = new TextFunction((byte) 1);
  /**
   * Digit test reused as the filter for the compilePattern calls and built into every
   * digitAndCharsFilter result.
   */
  public static final TextFunction digitTest = CaseFoldPatterns.digitTest;
  /**
   * Flags 6 make this case-sensitive with no pre-check; normalizeText uses it once at the start
   * and once at the very end to collapse whitespace runs into single spaces.
   */
  public static final CompiledPattern whitespacePattern = compileWithFlags("\\s+", 6, null);
  /**
   * [^\W\d_] means a letter; the zero-width match between a letter and a following digit lets
   * normalizeText insert a space, so "abc123" becomes "abc 123" and the word-boundary number
   * patterns can then see the digits.
   */
  public static final CompiledPattern letterDigitSplitPattern = compilePattern("(?<=[^\\W\\d_])(?=\\d)",
          digitTest);
  /**
   * Mirror of the previous pattern for a digit followed by a letter, so "5kat" becomes "5 kat".
   */
  public static final CompiledPattern digitLetterSplitPattern = compilePattern("(?<=\\d)(?=[^\\W\\d_])",
          digitTest);
  /**
   * Matches a lone capital either just before a space and a digit ("B 12") or just after a digit
   * and a space ("12 B"); group 1 or group 2 holds the letter, never both.
   */
  public static final CompiledPattern shortCodePattern = compilePattern(
          "\\b([A-ZÇĞİÖŞÜQWX])(?= \\d)|(?<=\\d )([A-ZÇĞİÖŞÜQWX])\\b", digitTest);
  /**
   * Case-sensitive with "@" as pre-check character; the local part allows word characters, dots,
   * plus and minus, and the domain needs at least one dotted label after the first.
   */
  public static final CompiledPattern emailPattern =
          compileWithFlags("\\b[\\w.+-]+@[\\w-]+(?:\\.[\\w-]+)+\\b", 2, "@");
  public static final CompiledPattern urlPattern = compileWithCharFilter(
          "\\b(?:https?://)?(?:www\\.)?[a-z0-9-]+(?:\\.[a-z0-9-]+)*\\.(?:com|net|org|gov|edu|info|io|ai|tr)\\b(?:/[\\w./-]*)?",
          true, ".");
  /**
   * Keys are lowercase because appendWord lowercases each URL or email token before the lookup; a
   * token found here is replaced by its alias instead of being spelled or kept.
   */
  public static final Map englishDomainAliases = MapsKt.mapOf(new Pair("www", "dabılyu dabılyu dabılyu"),
          new Pair("com", "kom"), new Pair("net", "net"), new Pair("org", "org"),
          new Pair("gov", "gov"), new Pair("info", "info"), new Pair("gmail", "cimeyl"),
          new Pair("hotmail", "hotmeyl"), new Pair("outlook", "autluk"), new Pair("yahoo", "yahu"),
          new Pair("icloud", "ayklaud"));
  /**
   * Two numbers that may contain dots, colons or commas, joined by a hyphen or en dash. The
   * lookarounds refuse a number touching another dash or digit, so in "1-2-3" no range is found:
   * "1-2" fails the trailing check and "2-3" fails the leading one.
   */
  public static final CompiledPattern rangePattern = compilePattern(
          "(?<![\\d\\-–])(\\d[\\d.:,]*)\\s*[-–]\\s*(\\d[\\d.:,]*)(?![\\d\\-–])",
          digitTest);
  /**
   * Group 1 is the optional +90 prefix, group 2 the optional leading zero, group 3 the area code
   * with optional parentheses, and groups 4 to 6 the 3, 2 and 2 digit blocks. The digit
   * lookarounds stop it from matching inside a longer digit run.
   */
  public static final CompiledPattern phonePattern = compilePattern(
          "(?<!\\d)(\\+90[\\s-]?)?(0?)\\(?(\\d{3})\\)?[\\s-]?(\\d{3})[\\s-]?(\\d{2})[\\s-]?(\\d{2})(?!\\d)",
          digitTest);
  /**
   * Lowercase keys, because the slash-unit step lowercases its match before looking it up here.
   */
  public static final Map timeUnitAbbreviations = MapsKt.mapOf(new Pair("sn", "saniye"),
          new Pair("sa", "saat"), new Pair("dk", "dakika"));
  /**
   * Keys are looked up with the exact matched text of case-sensitive patterns, so they must be
   * written in capitals, with İ where the word has it.
   */
  public static final Map acronymExpansions =
          MapsKt.mapOf(new Pair("MR", "emar"), new Pair("SMS", "esemes"),
                  new Pair("NTV", "entivi"), new Pair("YÖK", "yök"),
                  new Pair("BİM", "bim"), new Pair("ŞOK", "şok"),
                  new Pair("COVID", "kovid"), new Pair("MEB", "meb"),
                  new Pair("İTÜ", "itü"), new Pair("IBAN", "iban"),
                  new Pair("İETT", "ietete"), new Pair("ALO", "alo"),
                  new Pair("MİT", "mit"), new Pair("OK", "okey"),
                  new Pair("TSH", "teseha"), new Pair("MHRS", "meharese"),
                  new Pair("HES", "hes"), new Pair("CEO", "siio"), new Pair("PR", "piar"),
                  new Pair("DJ", "dijey"), new Pair("TV", "tivi"), new Pair("FBI", "efbiay"),
                  new Pair("CNN", "sienen"), new Pair("VIP", "viaypi"),
                  new Pair("HD", "heyçdi"));
  /**
   * Two or more capitals, Q, W and X included; used only by the all-caps check in normalizeText.
   */
  public static final CompiledPattern uppercaseWordPattern = compileWithFlags("\\b[A-ZÇĞİÖŞÜQWX]{2,}\\b",
          2, "ABCDEFGHIJKLMNOPQRSTUVWXYZÇĞİÖŞÜ");
  /**
   * Two or more letters between word boundaries; its matches are the words counted by the all-caps
   * check.
   */
  public static final CompiledPattern wordPattern = compileWithFlags("\\b[^\\W\\d_]{2,}\\b", 6, null);
  /**
   * Index 0 is an empty placeholder so a month number from 1 to 12 indexes its name directly;
   * formatDate checks that range before indexing.
   */
  public static final String[] monthNames =
          {"", "ocak", "şubat", "mart", "nisan", "mayıs", "haziran", "temmuz",
                  "ağustos", "eylül", "ekim", "kasım", "aralık"};
  /**
   * Insertion-ordered. Keys are matched ignoring case, and a key with a space such as "öğr. üyesi"
   * only matches a single space, which holds because normalizeText collapses whitespace before the
   * rules run. The last word of each value is also added to suffixedWordPattern.
   */
  public static final LinkedHashMap abbreviationExpansions =
          MapsKt.linkedMapOf(new Pair("dr.", "doktor"),
                  new Pair("prof.", "profesör"), new Pair("vb.", "ve benzeri"),
                  new Pair("vs.", "vesaire"), new Pair("örn.", "örneğin"),
                  new Pair("no.", "numara"), new Pair("mg", "miligram"),
                  new Pair("kg", "kilogram"), new Pair("gr", "gram"),
                  new Pair("km", "kilometre"), new Pair("cm", "santimetre"),
                  new Pair("mm", "milimetre"), new Pair("lt", "litre"),
                  new Pair("ml", "mililitre"), new Pair("kb", "kilobayt"),
                  new Pair("mb", "megabayt"), new Pair("gb", "gigabayt"),
                  new Pair("tb", "terabayt"), new Pair("tl", "lira"),
                  new Pair("doç.", "doçent"), new Pair("uzm.", "uzman"),
                  new Pair("op.", "operatör"), new Pair("yrd.", "yardımcı"),
                  new Pair("öğr. üyesi", "öğretim üyesi"),
                  new Pair("öğr. gör.", "öğretim görevlisi"),
                  new Pair("dt.", "diş hekimi"), new Pair("dyt.", "diyetisyen"),
                  new Pair("psk.", "psikolog"), new Pair("fzt.", "fizyoterapist"),
                  new Pair("hemş.", "hemşire"), new Pair("ecz.", "eczacı"),
                  new Pair("av.", "avukat"), new Pair("müh.", "mühendis"),
                  new Pair("hz.", "hazreti"), new Pair("bkz.", "bakınız"),
                  new Pair("vd.", "ve diğerleri"), new Pair("mah.", "mahallesi"),
                  new Pair("cad.", "caddesi"), new Pair("cd.", "caddesi"),
                  new Pair("sok.", "sokak"), new Pair("sk.", "sokak"),
                  new Pair("bul.", "bulvarı"), new Pair("blv.", "bulvarı"),
                  new Pair("apt.", "apartmanı"), new Pair("ltd. şti.", "limited şirketi"),
                  new Pair("şti.", "şirketi"));
  /**
   * Keys listed here get no second pattern in abbreviationRules, so they are expanded only when a
   * word follows them; a key has an effect only if it is also a key of abbreviationExpansions.
   */
  public static final Set beforeWordOnlyAbbreviations = SetsKt.setOf("doç.", "uzm.", "op.", "yrd.", "dt.", "dyt.",
          "psk.", "fzt.", "hemş.", "ecz.", "av.", "müh.", "hz.", "mah.", "cad.", "cd.", "sok.", "sk.",
          "bul.", "blv.", "apt.");
  /**
   * Keys feed unitAbbrevPattern in insertion order and values feed suffixedWordPattern. The micro
   * key uses the Greek mu because normalizeText applies NFKC first, which folds the micro sign
   * into that letter.
   */
  public static final LinkedHashMap unitAbbreviations =
          MapsKt.linkedMapOf(TuplesKt.to("m", "metre"), TuplesKt.to("g", "gram"), TuplesKt.to("cc", "sisi"),
                  TuplesKt.to("mcg", "mikrogram"), TuplesKt.to("\u03bcg", "mikrogram"),
                  TuplesKt.to("IU", "ünite"), TuplesKt.to("kcal", "kilokalori"),
                  TuplesKt.to("mmHg", "milimetre cıva"), TuplesKt.to("dk", "dakika"),
                  TuplesKt.to("sn", "saniye"), TuplesKt.to("sa", "saat"), TuplesKt.to("ms", "milisaniye"),
                  TuplesKt.to("dl", "desilitre"));
  /**
   * Must hold every unit lengthUnitPattern can capture (km, cm, m), since its group 1 is looked up
   * here.
   */
  public static final Map metricLengthUnits =
          MapsKt.mapOf(TuplesKt.to("m", "metre"), TuplesKt.to("km", "kilometre"), TuplesKt.to("cm", "santimetre"));
  /**
   * Keys are joined without quoting into the case-sensitive weekdayAbbrevPattern, so they must
   * stay capitalized as written and free of regex metacharacters.
   */
  public static final LinkedHashMap weekdayAbbreviations = MapsKt.linkedMapOf(
          TuplesKt.to("Pzt", "pazartesi"), TuplesKt.to("Sal", "salı"), TuplesKt.to("Çar", "çarşamba"),
          TuplesKt.to("Per", "perşembe"), TuplesKt.to("Cum", "cuma"), TuplesKt.to("Cmt", "cumartesi"),
          TuplesKt.to("Paz", "pazar"));
  /**
   * Holds all 26 ASCII capitals and Ç, Ğ, İ, Ö, Ş, Ü, which is every letter the capital-letter
   * character classes admit, so lookups from those matches find an entry.
   */
  public static final Map letterNames =
          MapsKt.mapOf(TuplesKt.to("A", "a"), TuplesKt.to("B", "be"), TuplesKt.to("C", "ce"), TuplesKt.to("Ç", "çe"),
                  TuplesKt.to("D", "de"), TuplesKt.to("E", "e"), TuplesKt.to("F", "fe"), TuplesKt.to("G", "ge"),
                  TuplesKt.to("Ğ", "yumuşak ge"), TuplesKt.to("H", "he"), TuplesKt.to("I", "ı"),
                  TuplesKt.to("İ", "i"), TuplesKt.to("J", "je"), TuplesKt.to("K", "ke"), TuplesKt.to("L", "le"),
                  TuplesKt.to("M", "me"), TuplesKt.to("N", "ne"), TuplesKt.to("O", "o"), TuplesKt.to("Ö", "ö"),
                  TuplesKt.to("P", "pe"), TuplesKt.to("R", "re"), TuplesKt.to("S", "se"), TuplesKt.to("Ş", "şe"),
                  TuplesKt.to("T", "te"), TuplesKt.to("U", "u"), TuplesKt.to("Ü", "ü"), TuplesKt.to("V", "ve"),
                  TuplesKt.to("Y", "ye"), TuplesKt.to("Z", "ze"), TuplesKt.to("Q", "kü"), TuplesKt.to("W", "dabılyu"),
                  TuplesKt.to("X", "iks"));
  public static final LinkedHashMap letterNamesWithAlternates;

  static {
    Map alternates = MapsKt.mapOf(TuplesKt.to("K", "ka"), TuplesKt.to("I", "i"));
    LinkedHashMap names = new LinkedHashMap<>(letterNames);
    names.putAll(alternates);
    letterNamesWithAlternates = names;
  }

  public static final Map romanNumeralValues = MapsKt.mapOf(TuplesKt.to('I', 1), TuplesKt.to('V', 5), TuplesKt.to('X', 10));
  /**
   * Keys are exactly the unit alternatives of mgPerKgPattern, so its group 2 always finds a value.
   */
  public static final Map doseUnits = MapsKt.mapOf(TuplesKt.to("mg", "miligram"), TuplesKt.to("mcg", "mikrogram"),
          TuplesKt.to("g", "gram"), TuplesKt.to("ml", "mililitre"));
  /**
   * Maps the code form captured by currencyPattern to a symbol, so both forms reach
   * currencyAmountToWords through its four symbol cases.
   */
  public static final Map currencySymbols =
          MapsKt.mapOf(TuplesKt.to("TL", "₺"), TuplesKt.to("USD", "$"), TuplesKt.to("EUR", "€"), TuplesKt.to("GBP", "£"));
  /**
   * Keys are Characters; normalizeSymbols boxes single UTF-16 units with Character.valueOf for the
   * lookup, so a String key would never be found.
   */
  public static final Map symbolReplacements = MapsKt.mapOf(TuplesKt.to('&', " ve "), TuplesKt.to('•', " , "),
          TuplesKt.to('▪', " , "), TuplesKt.to('►', " , "), TuplesKt.to('→', " , "), TuplesKt.to('⇒', " , "));
  public static final CompiledPattern suffixedWordPattern;

  static {
    // Builds the suffixedWordPattern alternation from number, digit and scale words, currency and time
    // units, and entries derived from each abbreviation and unit expansion. Any word with an
    // ordinal suffix is also accepted. Each is matched only when followed by an apostrophe and a
    // lowercase suffix.
    WordSet words = new WordSet();
    CollectionsKt.addAll(words, NumberWords.ones);
    String[] digitWords = NumberWords.digitWords;
    ArrayList nonEmptyDigitWords = new ArrayList<>();
    // Reads exactly the first ten entries of NumberWords.digitWords and skips empty strings, which
    // would otherwise add an empty alternative to the pattern.
    for (int i = 0; i < 10; i++) {
      String word = digitWords[i];
      if (word.length() > 0) {
        nonEmptyDigitWords.add(word);
      }
    }
    words.addAll(nonEmptyDigitWords);
    words.addAll(CollectionsKt.listOf(new String[]{"yüz", "bin", "milyon", "milyar", "trilyon", "lira", "kuruş", "dolar",
            "avro", "sent", "sterlin", "peni", "saniye", "dakika", "saat", "buçuk", "metrekare",
            "metreküp", "kilometrekare", "santimetrekare", "kilometreküp", "santimetreküp"}));
    for (String value : (Collection<String>) abbreviationExpansions.values()) {
      // Only the last word of a multi-word value is added, since the apostrophe suffix follows the
      // final word: "ve benzeri" contributes "benzeri".
      words.add(CollectionsKt.last(PhoneticUtils.splitWords(value)));
    }
    for (String value : (Collection<String>) unitAbbreviations.values()) {
      words.add(CollectionsKt.last(PhoneticUtils.splitWords(value)));
    }
    words.addAll(NumberWords.scaleWords.values());
    // Freezes the set; an empty one is swapped for the shared empty instance
    BackingMap backing = words.backing;
    backing.checkMutable();
    backing.readOnly = true;
    // The fixed word list above is always added, so this set is not empty here and the non-empty
    // branch is taken.
    WordSet frozenWords = backing.size <= 0 ? WordSet.EMPTY : words;
    // Group 1 is the base word (a listed word or any word ending in an ordinal suffix) and group 2
    // the lowercase suffix after the apostrophe; normalizeText passes both to appendSuffix. The
    // pattern is case-sensitive, so a suffix in capitals such as "üç'TE" only matches after
    // quotedWordPattern has lowercased it.
    suffixedWordPattern = compileWithFlags("\\b(" + Iterables.join(
            CollectionsKt.sortedWith(frozenWords, new FallbackComparator(new LongestFirstComparator((byte) 1))), "|", null, null,
            new TextFunction((byte) 2), 30)
            + "|\\w+(?:inci|ıncı|üncü|uncu|nci|ncı|ncü|ncu))'([a-zçğıöşü]+)\\b",
            2, "'");
  }

  /**
   * Apostrophe followed by capitals; normalizeText lowercases the capitals so a suffix written in
   * caps, as in "ANKARA'DA", becomes the lowercase suffix that suffixedWordPattern can match
   * later.
   */
  public static final CompiledPattern quotedWordPattern = compileWithFlags("'([A-ZÇĞİÖŞÜ]+)\\b", 2, "'");
  /**
   * Case-insensitive no after a letter and a space, with optional dot and colon, followed by
   * whitespace; it becomes numarası. The lookbehinds skip it after the listed street words, so
   * "sokak no: 5" is left for numberPrefixPattern and becomes "sokak numara 5".
   */
  public static final CompiledPattern addressNumberPattern =
          CaseFoldPatterns.compileWithTextFilter("(?<!\\bsokak )(?<!\\bsokağı )(?<!\\bcadde )(?<!\\bcaddesi )" +
                          "(?<!\\bbulvarı )(?<!\\bmahallesi )(?<!\\bapartmanı )(?<=[^\\W\\d_] )no\\b\\.?:?(?=\\s)",
                  true, containsNo);
  /**
   * no with a colon or dot right before digits, as in "No.5" or "no: 5", becomes "numara ";
   * addressNumberPattern runs first and takes the word-then-no form.
   */
  public static final CompiledPattern numberPrefixPattern =
          CaseFoldPatterns.compileWithTextFilter("\\bno\\s*[:.]\\s*(?=\\d)",
                  true, containsNo);
  /**
   * Case-sensitive capital D and a colon before digits becomes "daire ".
   */
  public static final CompiledPattern apartmentPattern =
          compileWithFlags("\\bD\\s*:\\s*(?=\\d)", 2, "D");
  public static final CompiledPattern telephonePattern =
          compileWithFlags("\\bTel\\s*:", 2, "T");
  public static final CompiledPattern pagePattern =
          compileWithFlags("\\bs\\.\\s*(?=\\d)", 2, "s");
  /**
   * TR, the two check digits in group 1, five blocks of four digits with optional single spaces in
   * group 2, and the last two digits in group 3.
   */
  public static final CompiledPattern turkishIbanPattern =
          compileWithFlags("\\bTR(\\d{2})((?:\\s?\\d{4}){5})\\s?(\\d{2})\\b", 2, "T");
  /**
   * Two or more capital-and-dot pairs such as "T.C."; the dots are part of the match and are
   * dropped in the replacement.
   */
  public static final CompiledPattern dottedAcronymPattern =
          compileWithFlags("\\b(?:[A-ZÇĞİÖŞÜ]\\.){2,}", 2, ".");
  public static final CompiledPattern phPattern =
          compileWithFlags("\\bpH\\b", 2, "p");
  public static final CompiledPattern waterFormulaPattern =
          compileWithFlags("\\bH2O\\b", 2, "H");
  public static final CompiledPattern pyloriPattern =
          compileWithCharFilter("\\bH\\.\\s*pylori\\b", true, ".");
  public static final CompiledPattern xrayPattern =
          compileWithCharFilter("\\bX-?ray\\b", true, "x");
  /**
   * Case-sensitive hane, hanesi or haneleri followed by a 2 to 6 digit number, which normalizeText
   * spells digit by digit instead of reading as a quantity.
   */
  public static final CompiledPattern householdPattern =
          compileWithFlags("\\b(hane(?:si|leri)?)\\s+(\\d{2,6})\\b", 2, "h");
  public static final CompiledPattern hba1cPattern =
          compileWithFlags("\\bHbA1c\\b", 2, "H");
  /**
   * Group 1 is the ABO group (0 standing for O) and group 2 the sign; the parentheses around the
   * sign are optional, as in "A Rh(+)".
   */
  public static final CompiledPattern bloodTypePattern =
          compileWithFlags("\\b(AB|A|B|0)\\s?Rh\\s?\\(?([+-])\\)?", 2, "R");
  /**
   * digitAndCharsFilter supplies the pre-check from a digit test and the given characters, here
   * the slash.
   */
  public static final CompiledPattern bloodPressurePattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b(\\d{2,3})/(\\d{2,3})\\s*mmHg\\b", digitAndCharsFilter("/"));
  /**
   * Group 1 captures an optional "günde " before the pair, which timesToWords uses to choose the
   * dosage reading.
   */
  public static final CompiledPattern dimensionPattern = CaseFoldPatterns.compileCaseSensitive(
          "(\\bgünde\\s+)?\\b(\\d+)\\s?[xX×]\\s?(\\d+)\\b", digitAndCharsFilter("xX×"));
  /**
   * Number with an optional decimal comma followed by km/sa, km/s or km/h; the lookbehind keeps it
   * from starting inside a longer number.
   */
  public static final CompiledPattern kmPerHourPattern = CaseFoldPatterns.compileCaseSensitive(
          "(?<![\\d.,])(\\d+(?:,\\d+)?)\\s?km/(?:sa|s|h)\\b", digitAndCharsFilter("/"));
  public static final CompiledPattern mgPerKgPattern = CaseFoldPatterns.compileCaseSensitive(
          "(?<![\\d.,])(\\d+(?:,\\d+)?)\\s?(mg|mcg|g|ml)/kg\\b", digitAndCharsFilter("/"));
  /**
   * A length unit joined to 2 or 3 right after a digit, as in "50 m2"; group 2 selects kare or
   * küp.
   */
  public static final CompiledPattern lengthUnitPattern = compilePattern("(?<=\\d) ?(km|cm|m)([23])(?!\\w)",
          digitTest);
  /**
   * Keys are joined in insertion order. (?![\w/]) makes a short key fail when more letters follow,
   * so "5 mcg" first tries m, fails on c and backtracks to mcg; a unit followed by a slash is not
   * taken either.
   */
  public static final CompiledPattern unitAbbrevPattern = compilePattern(
          "(?<=\\d) ?(" + Iterables.join(unitAbbreviations.keySet(), "|", null, null,
                  new TextFunction((byte) 3), 30) + ")(?![\\w/])",
          digitTest);
  /**
   * Capital L after a digit and a space, not followed by a slash, an apostrophe or another number.
   */
  public static final CompiledPattern litrePattern =
          compileWithFlags("(?<=\\d) L\\b(?![/'’])(?!\\s*\\d)", 2, "L");
  /**
   * The dot after the abbreviation is optional and consumed; the lookahead needs a dash, comma,
   * slash, digit or end of text next, so the same letters used inside a sentence are left alone.
   */
  public static final CompiledPattern weekdayAbbrevPattern = compileWithFlags(
          "\\b(" + Iterables.join(weekdayAbbreviations.keySet(), "|", null, null, null, 62) + ")\\b\\.?(?=\\s*(?:[-–,/]|\\d|$))",
          2, "PSÇC");
  /**
   * Case-insensitive, while the replacement keeps both day names as written.
   */
  public static final CompiledPattern weekdayRangePattern = compileWithCharFilter(
          "\\b(pazartesi|salı|çarşamba|perşembe|cuma|cumartesi|pazar)\\s*[-–]\\s*" +
                  "(pazartesi|salı|çarşamba|perşembe|cuma|cumartesi|pazar)\\b",
          true, "-–");
  /**
   * Symbol first: group 2 is the whole part, either dot-grouped thousands or plain digits, and
   * group 3 up to two fraction digits after a comma or dot.
   */
  public static final CompiledPattern currencyAmountPattern = CaseFoldPatterns.compileCaseSensitive(
          "([₺$€£])\\s*((?:\\d{1,3}(?:\\.\\d{3})+)|\\d+)(?:[,.](\\d{1,2}))?",
          digitAndCharsFilter("₺$€£"));
  /**
   * Amount first: group 3 holds a symbol or group 4 a code, never both, and only a comma can
   * introduce the fraction here.
   */
  public static final CompiledPattern currencyPattern = compilePattern(
          "(?<![\\d.,])((?:\\d{1,3}(?:\\.\\d{3})+)|\\d+)(?:,(\\d{1,2}))?\\s?(?:([₺$€£])|" +
                  "(TL|USD|EUR|GBP)\\b)",
          digitTest);
  /**
   * Three alternatives: capitals right after a digit, capitals right before a digit, or a 2 to 6
   * capital code standing between a digit-space and a space-digit.
   */
  public static final CompiledPattern alphanumericCodePattern = compilePattern(
          "(?<=\\d)[A-ZÇĞİÖŞÜQWX]{1,6}(?=\\d|\\b)|\\b[A-ZÇĞİÖŞÜQWX]{1,6}(?=\\d)|(?<=\\d )[A-ZÇĞİÖŞÜQWX]{2,6}(?= \\d)",
          digitTest);
  /**
   * Hyphen between a letter and a digit, as in "Covid-19"; normalizeText replaces it with a space.
   */
  public static final CompiledPattern hyphenDigitPattern =
          compileWithFlags("(?<=[^\\W\\d_])-(?=\\d)", 2, "-");
  /**
   * Day, month and four-digit year separated by dots, slashes or hyphens; mixed separators are
   * accepted.
   */
  public static final CompiledPattern dateDmyPattern = compilePattern(
          "\\b(\\d{1,2})[./-](\\d{1,2})[./-](\\d{4})\\b",
          digitTest);
  public static final CompiledPattern dateYmdPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b(\\d{4})-(\\d{1,2})-(\\d{1,2})\\b", digitAndCharsFilter("-"));
  public static final CompiledPattern percentPattern = CaseFoldPatterns.compileCaseSensitive(
          "%\\s*(\\d+(?:[,.]\\d+)?)", digitAndCharsFilter("%"));
  public static final CompiledPattern percentSuffixPattern = CaseFoldPatterns.compileCaseSensitive(
          "(?<![\\d.,])(\\d+(?:,\\d+)?)\\s?%", digitAndCharsFilter("%"));
  /**
   * Hyphen before a digit that is not preceded by a word character, dot, comma, colon or closing
   * bracket, so "-5" becomes "eksi 5" while "A-5" or "3-5" is untouched.
   */
  public static final CompiledPattern minusPattern = CaseFoldPatterns.compileCaseSensitive(
          "(?<![\\w.,:)\\]])-(?=\\d)", digitAndCharsFilter("-"));
  public static final CompiledPattern timePattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b(\\d{1,2}):([0-5]\\d):([0-5]\\d)\\b", digitAndCharsFilter(":"));
  /**
   * Hour 0 to 23 with an optional leading digit, then a colon or dot and minutes 00 to 59.
   */
  public static final CompiledPattern clockPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b([01]?\\d|2[0-3])[:.]([0-5]\\d)\\b", digitAndCharsFilter(":."));
  /**
   * Both sides at most two digits; fractions with longer sides are left for slashFractionPattern.
   */
  public static final CompiledPattern fractionPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b(\\d{1,2})/(\\d{1,2})\\b", digitAndCharsFilter("/"));
  public static final CompiledPattern slashFractionPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b(\\d+)/(\\d+)\\b", digitAndCharsFilter("/"));
  /**
   * Dot-grouped thousands with an optional decimal comma, read as one number by numberToWords.
   */
  public static final CompiledPattern thousandsPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b\\d{1,3}(?:\\.\\d{3})+(?:,\\d+)?\\b", digitAndCharsFilter("."));
  public static final CompiledPattern decimalPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b(\\d+)[,.](\\d+)\\b", digitAndCharsFilter(",."));
  /**
   * Number followed by an ordinal suffix, with an optional apostrophe in between.
   */
  public static final CompiledPattern ordinalSuffixPattern = compilePattern(
          "\\b(\\d+)'?(?:inci|ıncı|üncü|uncu|nci|ncı|ncü|ncu)\\b",
          digitTest);
  /**
   * Number and a dot directly before a lowercase letter, as in "3.kat", read as an ordinal.
   */
  public static final CompiledPattern ordinalDotPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b(\\d+)\\.(?=[a-zçğıöşü])", digitAndCharsFilter("."));
  /**
   * Number from 1 upward and a dot before whitespace and either a lowercase letter or one of the
   * listed capitalized words, so "2. Dünya" is an ordinal while "yaşı 5. Ali" keeps its dot.
   */
  public static final CompiledPattern ordinalDotBeforeWordPattern = CaseFoldPatterns.compileCaseSensitive(
          "\\b([1-9]\\d*)\\.(?=\\s+(?:[a-zçğıöşü]|(?:Dünya|Lig|Ordu|Kolordu|Tümen|Dönem|Meclis|" +
                  "Kurultay|Kongre|Uluslararası|Ulusal|Olağan|Olağanüstü|Geleneksel|Yıl|Yüzyıl|Sınıf|Kat|Blok|Etap|Bölge|" +
                  "Asliye|Ağır|Sulh|İcra|Aile|" +
                  "Selim|Murat|Murad|Mehmet|Mehmed|Mahmut|Mahmud|Ahmet|Ahmed|" +
                  "Osman|Bayezid|Beyazıt|Süleyman|Mustafa|Abdülhamid|Abdülmecid|" +
                  "Louis|Henry|Napolyon)\\b))", digitAndCharsFilter("."));
  /**
   * Five or more digits, spelled with spellDigitsPadded instead of read as a quantity.
   */
  public static final CompiledPattern longNumberPattern =
          compilePattern("\\b\\d{5,}\\b", digitTest);
  /**
   * A number with a leading zero, spelled with spellDigits so the zero is heard.
   */
  public static final CompiledPattern leadingZeroPattern =
          compilePattern("\\b0\\d+\\b", digitTest);
  public static final CompiledPattern plainNumberPattern =
          compilePattern("\\b\\d+\\b", digitTest);
  /**
   * "no.su", "no'su", "no.sı" and the like, ignoring case, become numarası.
   */
  public static final CompiledPattern numberNoPattern =
          CaseFoldPatterns.compileWithTextFilter("\\bno\\.'?s[ıu]\\b", true,
                  containsNo);
  /**
   * Case-insensitive slash and sn, sa or dk after a word character.
   */
  public static final CompiledPattern slashUnitPattern =
          compileWithCharFilter("(?<=\\w)/(sn|sa|dk)\\b", true, "/");
  /**
   * Case-sensitive measure over measure, as in "mg/gün"; the units stay as written for the
   * abbreviation rules to expand.
   */
  public static final CompiledPattern slashMeasurePattern = compileWithFlags(
          "\\b(mg|kg|g|km|m|cm|ml)/(kg|g|m|l|lt|ml|saat|gün)\\b", 2, "/");
  /**
   * "Sn." before a capital becomes "sayın ".
   */
  public static final CompiledPattern snAbbrevPattern =
          compileWithFlags("\\bSn\\.\\s*(?=[A-ZÇĞİÖŞÜ])", 2, "S");
  /**
   * Two to six capitals as a whole word, handed to expandAbbreviation.
   */
  public static final CompiledPattern acronymPattern = compileWithFlags("\\b[A-ZÇĞİÖŞÜQWX]{2,6}\\b",
          2, "ABCDEFGHIJKLMNOPQRSTUVWXYZÇĞİÖŞÜ");
  /**
   * A lone capital not touching a word character, dot, apostrophe or hyphen. Group 2 is a trailing
   * dot taken only when whitespace and a lowercase letter follow; singleLetterToWords treats it as
   * an abbreviation mark.
   */
  public static final CompiledPattern singleLetterPattern = compileWithFlags(
          "(?<![\\w.'-])([A-ZÇĞİÖŞÜQWX])(\\.(?=\\s+[a-zçğıöşü]))?(?![\\w-])",
          2, "ABCDEFGHIJKLMNOPQRSTUVWXYZÇĞİÖŞÜ");
  /**
   * A slash with spaces on both sides, read as a list separator.
   */
  public static final CompiledPattern spacedSlashPattern =
          compileWithFlags("\\s+/\\s+", 2, "/");
  public static final CompiledPattern slashBetweenLettersPattern =
          compileWithFlags("(?<=[^\\W\\d_])/(?=[^\\W\\d_])", 2, "/");
  /**
   * Group 1 is the punctuation mark; replacing the whole match with it drops the spaces before the
   * mark.
   */
  public static final CompiledPattern punctuationSpacePattern =
          compileWithFlags("\\s+([,.;:!?])", 2, ",.;:!?");
  /**
   * Leading spaces and commas, or a comma after another punctuation mark with optional spaces
   * between, are removed.
   */
  public static final CompiledPattern edgePunctuationPattern =
          compileWithFlags("^[\\s,]+|(?<=[,.;:!?])\\s*,", 6, null);
  /**
   * Degree sign with an optional C after a digit, not followed by a letter, so "37°C" and "37 °"
   * both read as derece.
   */
  public static final CompiledPattern celsiusPattern = CaseFoldPatterns.compileCaseSensitive(
          "(?<=\\d)\\s?°\\s?C?(?![^\\W\\d_])", digitAndCharsFilter("°"));
  /**
   * Plus between digits, or a lone plus with whitespace on both sides.
   */
  public static final CompiledPattern plusPattern =
          compileWithFlags("(?<=\\d)\\s?\\+\\s?(?=\\d)|(?<=\\s)\\+(?=\\s)", 2, "+");
  public static final CompiledPattern equalsPattern =
          compileWithFlags("(?<=[\\d\\s])=(?=[\\d\\s])", 2, "=");
  /**
   * Hash before a letter and not after a word character or an ampersand.
   */
  public static final CompiledPattern hashtagPattern =
          compileWithFlags("(?<![\\w&])#(?=[^\\W\\d_])", 2, "#");
  /**
   * Any run of asterisks, or of two or more underscores; a single underscore is kept.
   */
  public static final CompiledPattern emphasisPattern =
          compileWithFlags("\\*+|_{2,}", 2, "*_");
  /**
   * Used through PhoneticUtils.matches in formatNumberRange to spot a four-digit year and a
   * two-digit short year.
   */
  public static final CompiledPattern fourDigitPattern =
          compileWithFlags("\\d{4}", 6, null);
  public static final CompiledPattern twoDigitPattern =
          compileWithFlags("\\d{2}", 6, null);
  /**
   * Case-insensitive and anchored with $; checked against the text before a single letter, so it
   * holds when that text ends in "vitamin " or a form like "vitaminleri A ve ".
   */
  public static final CompiledPattern vitaminPrecedingPattern = compileWithFlags(
          "vitamin\\w*\\s+(?:\\w+\\s+ve\\s+)?$", 4, null);
  /**
   * Checked with lookingAt right after a single letter, as in "K vitamini".
   */
  public static final CompiledPattern vitaminPattern = compileWithFlags("\\s+vitamin", 4, null);
  /**
   * Checked with lookingAt after an NxM match; a following dosage form selects the defa reading in
   * timesToWords.
   */
  public static final CompiledPattern dosageFormPattern = compileWithFlags(
          "\\s*(?:tablet|kapsül|şurup|ölçek|damla|doz|puf|kaşık|ampul|draje|saşe|fitil|iğne)",
          4, null);
  /**
   * Case-insensitive scheme prefix that spokenUrl removes.
   */
  public static final CompiledPattern urlPrefixPattern = compileWithFlags("^https?://", 4, null);
  public static final CompiledPattern groupedDecimalPattern = compileWithFlags(
          "\\d{1,3}(?:\\.\\d{3})+(?:,\\d+)?", 6, null);
  public static final CompiledPattern commaOrDotPattern =
          compileWithFlags("[,.]", 6, null);
  /**
   * Three consecutive characters outside the uppercase vowels; the pattern is case-sensitive, so
   * lowercase vowels also count toward a run.
   */
  public static final CompiledPattern consonantRunPattern =
          compileWithFlags("[^AEIİOÖUÜ]{3}", 6, null);
  public static final CompiledPattern romanNumeralPattern =
          compileWithFlags("\\b((?:XX|XIX|XVIII|XVII|XVI|XV|XIV|XIII|XII|XI|IX|VIII|VII|VI|IV|III|II)|" +
                          "I(?=\\.\\s+Dünya))\\.\\s+(?=[A-ZÇĞİÖŞÜ])",
                  2, "IVX");
  /**
   * Capitalized word and whitespace in group 1, numeral II to XX in group 2, not followed by a
   * letter even after a dot or apostrophe, as in "Mehmet II".
   */
  public static final CompiledPattern romanAfterWordPattern =
          compileWithFlags("\\b([A-ZÇĞİÖŞÜ][^\\W\\d_]*\\s+)" +
                          "((?:XX|XIX|XVIII|XVII|XVI|XV|XIV|XIII|XII|XI|IX|VIII|VII|VI|IV|III|II))\\b" +
                          "(?![.'’]?[^\\W\\d_])",
                  2, "IVX");
  public static final ArrayList abbreviationRules;

  static {
    // Each key ending in '.' gets one rule that needs a word right after it ("Dr.Ali" becomes
    // "doktor Ali"). Unless the key is in beforeWordOnlyAbbreviations, it also gets a second rule for any
    // other position, which replaces it without the extra space. Keys without a dot, such as kg or
    // tl, must stand between non-word characters. All rules ignore case.
    Iterable sortedEntries = CollectionsKt.sortedWith(abbreviationExpansions.entrySet(), new LongestFirstComparator((byte) 2));
    ArrayList rules = new ArrayList<>(Lists.sizeOrDefault(sortedEntries));
    for (Map.Entry entry : (Iterable<Map.Entry>) sortedEntries) {
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      // quote turns the key into a literal, so its dots match only dots.
      String quoted = CaseFoldPatterns.quote(key);
      AbbreviationRule rule;
      if (Strs.endsWith(key, ".")) {
        // With \s* and the value plus a space, "Dr. Ali" and "dr.Ali" both become "doktor Ali";
        // the second pattern, when present, then expands a key with no word after it, such as
        // "vb." at the end of a sentence.
        rule = new AbbreviationRule(compileWithCharFilter("(?<!\\w)" + quoted + "\\s*(?=\\w)", true, "."),
                value + " ",
                beforeWordOnlyAbbreviations.contains(key) ? null : compileWithCharFilter("(?<!\\w)".concat(quoted), true, "."),
                value);
      } else {
        // The first character of the key is the case-insensitive pre-check, so a text without it
        // skips this rule.
        String firstChar = key.substring(0, 1);
        rule = new AbbreviationRule(compileWithCharFilter("(?<!\\w)" + quoted + "(?!\\w)", true, firstChar),
                value, null, "");
      }
      rules.add(rule);
    }
    abbreviationRules = rules;
  }

  public static int romanNumeralToInt(String value) {
    final int n = value.length();
    int total = 0;
    int i = 0;
    while (i < n) {
      final int symbolValue = (Integer) Maps.get(value.charAt(i), romanNumeralValues);
      int nextIndex = i + 1;
      if ((nextIndex < value.length()) && ((Integer) Maps.get(value.charAt(nextIndex), romanNumeralValues) > symbolValue)) {
        total -= symbolValue;
      } else {
        total += symbolValue;
      }
      i++;
    }
    return total;
  }

  public static String toTurkishLowerCase(String text) {
    if (Chars.indexOfChar(text, 'I', 0, 6) < 0 &&
            Chars.indexOfChar(text, 'İ', 0, 6) < 0) {
      return text;
    }
    return text.replace('I', 'ı').replace('İ', 'i');
  }

  /**
   * Turkish capitals first, then general lowercasing, then any combining dot above U+0307 is
   * stripped, so "İSTANBUL" gives "istanbul" with no stray dot.
   */
  public static String toLowerCaseNoDot(String text) {
    return Strs.replace(PhoneticUtils.lowercase(toTurkishLowerCase(text)), "\u0307", "");
  }

  /**
   * "dört" becomes "dörde" with its t softened; otherwise a or e follows the last vowel (e when
   * there is none), with a buffer y after a final vowel, so "yirmi" gives "yirmiye" and "altmış"
   * gives "altmışa". An empty word throws from codePointBefore.
   */
  public static String withDativeSuffix(String word) {
    if (Strs.endsWith(word, "dört")) {
      return Chars.dropLast(1, word).concat("de");
    }
    final String vowel = StringsKt.contains("aıou", lastVowel(word), false)
            ? "a"
            : "e";
    final int cp = word.codePointBefore(word.length());
    return Formats.concat(word,
            isVowel(word.substring(word.length() - Character.charCount(cp))) ? "y" : "", vowel);
  }

  /**
   * a and e follow the front or back class of the latest vowel, ı, i, u and ü follow both that
   * class and rounding, and a leading d or t becomes t after a voiceless consonant. The latest
   * vowel is updated as each suffix vowel is written, so later suffix vowels agree with earlier
   * ones. Word and suffix must both be non-empty.
   */
  public static String appendSuffix(String word, String suffix) {
    if (!isVowel(String.valueOf(Character.toChars(word.codePointBefore(word.length()))))
            && (suffix.codePointCount(0, suffix.length()) > 1)
            && Chars.containsChar("yns", suffix.charAt(0))
            && isVowel(suffix.substring(1, 2))) {
      // After a consonant the suffix drops its leading buffer letter (y, n, s)
      suffix = suffix.substring(1);
    }
    if (isVowel(suffix.substring(0, 1))) {
      if (word.endsWith("buçuk")) {
        // Consonant softening (ünsüz yumuşamasi)
        // "buçuk" + "a" -> "buçuğa"
        word = Chars.dropLast(5, word).concat("buçuğ");
      }
      if (word.endsWith("dört")) {
        // "dört" + "er" -> "dörder"
        word = Chars.dropLast(4, word).concat("dörd");
      }
    }
    // Traces: "beş" + "ye" drops the y and gives "beşe"; "on" + "da" keeps d after n and takes a
    // from o, giving "onda"; "dört" + "te" keeps t after t and gives "dörtte".
    String vowel = lastVowel(word);
    final StringBuilder sb = new StringBuilder();
    for (int i = 0, n = suffix.length(); i < n; i++) {
      char ch = suffix.charAt(i);
      String symbol = String.valueOf(ch);
      if (StringsKt.contains("ae", symbol, false)) {
        symbol = StringsKt.contains("aıou", vowel, false) ? "a" : "e";
      } else if (StringsKt.contains("ıiuü", symbol, false)) {
        final boolean back = StringsKt.contains("aıou", vowel, false);
        final boolean rounded = StringsKt.contains("ouöü", vowel, false);
        if (back && !rounded) {
          symbol = "ı";
        } else if (back && rounded) {
          symbol = "u";
        } else if (!back && !rounded) {
          symbol = "i";
        } else {
          symbol = "ü";
        }
      } else if ((i == 0) && StringsKt.contains("dt", symbol, false)) {
        symbol = StringsKt.contains("çfhkpsşt", String.valueOf(Character.toChars(word.codePointBefore(word.length()))),
                false) ? "t" : "d";
      }
      if (isVowel(symbol)) {
        vowel = symbol;
      }
      sb.append(symbol);
    }
    return new StringBuilder(word).append(sb).toString();
  }

  /**
   * Any symbol other than $, ₺, € and £ throws PyException with KeyError. Dots in the whole part
   * are thousands separators and are removed. Example ("₺", "1.250", "5"): the words for 1250,
   * lira, then the fraction padded to 50, its words and kuruş. A null, empty or zero fraction adds
   * nothing.
   */
  public static String currencyAmountToWords(String symbol, String amountDigits, String fractionDigits) {
    Pair pair;
    switch (symbol) {
      case "$":
        pair = new Pair("dolar", "sent");
        break;
      case "₺":
        pair = new Pair("lira", "kuruş");
        break;
      case "€":
        pair = new Pair("avro", "sent");
        break;
      case "£":
        pair = new Pair("sterlin", "peni");
        break;
      default:
        throw new PyException("KeyError", Formats.concat("'", symbol, "'"));
    }
    String words = (String) pair.getFirst();
    final String subunit = (String) pair.getSecond();
    String amount = Strs.replace(amountDigits, ".", "");
    words = NumberWords.bigNumberWords(PhoneticUtils.parseNumber(amount)) + " " + words;
    if ((fractionDigits != null) &&
            (fractionDigits.length() != 0) &&
            PhoneticUtils.parseNumber(fractionDigits).signum() != 0) {
      // A single fraction digit is tenths, so "5" is padded to "50" before it is read as subunits.
      if (PhoneticUtils.codePointCount(fractionDigits) < 2) {
        fractionDigits += Strs.repeat(2 - PhoneticUtils.codePointCount(fractionDigits), "0");
      }
      words += " " + NumberWords.bigNumberWords(PhoneticUtils.parseNumber(fractionDigits)) + " " + subunit;
    }
    return words;
  }

  /**
   * Splits at the first comma or dot, which must exist: with none, decimalPos stays -1 and
   * substring throws. Exactly "5" after a nonzero whole part reads as buçuk ("2,5" gives the words
   * for 2 and buçuk); "0,5", "2,50" and others read virgül and the digits, spellDigits for two or
   * fewer, spellDigitsPadded for more.
   */
  public static String decimalToWords(String value) {
    int decimalPos = -1;
    for (int i = 0, n = value.length(); i < n; i++) {
      final char c = value.charAt(i);
      if ((c == ',') || (c == '.')) {
        decimalPos = i;
        break;
      }
    }
    final String integerPart = value.substring(0, decimalPos);
    final String decimalPart = value.substring(decimalPos + 1);
    final BigInteger integerPartNum = PhoneticUtils.parseNumber(integerPart);
    String ret = NumberWords.bigNumberWords(integerPartNum);
    if (decimalPart.equals("5") && integerPartNum.signum() != 0) {
      ret += " buçuk";
    } else {
      ret += " virgül " + (PhoneticUtils.codePointCount(decimalPart) <= 2
              ? NumberWords.spellDigits(decimalPart) : NumberWords.spellDigitsPadded(decimalPart));
    }
    return ret;
  }

  /**
   * Pre-check for the case-sensitive numeric patterns, built from the digit test and a
   * case-sensitive test for filterChars.
   */
  public static FilterPair digitAndCharsFilter(final String filterChars) {
    return new FilterPair(
            new CodePointFilter(digitTest, (byte) 2),
            new CodePointFilter(CaseFoldPatterns.codePointFilter(filterChars, false), (byte) 2),
            (byte) 1);
  }

  /**
   * A code is pronounceable when it has at least four code points, at least 30 percent vowels and
   * no three non-vowels in a row. "NATO": 4 letters, 2 vowels (0.5), no run, so true; "HTML" has
   * no vowels and "THY" is too short, so both are false.
   */
  public static boolean isPronounceableCode(String text) {
    final int length = text.codePointCount(0, text.length());
    boolean ret = false;
    if (length >= 4) {
      int vowelCount = 0;
      int i = 0;
      while (i < text.length()) {
        final int cp = text.codePointAt(i);
        final int next = i + Character.charCount(cp);
        vowelCount += isVowel(text.substring(i, next)) ? 1 : 0;
        i = next;
      }
      ret = (((double) vowelCount) / length >= 0.3) &&
              !consonantRunPattern.matcher(text).find();
    }
    return ret;
  }

  /**
   * True only for a single char from the Turkish vowel set in either case; longer strings, such as
   * a surrogate pair, give false.
   */
  public static boolean isVowel(final String symbol) {
    return (symbol.length() == 1) && (Chars.indexOfChar("aeıioöuüAEIİOÖUÜ", symbol.charAt(0), 0, 6) >= 0);
  }

  /**
   * Scans backwards by code point and returns the last vowel as written, or "e" when there is
   * none, so a vowelless word like "kg" takes front-vowel suffixes.
   */
  public static String lastVowel(String text) {
    int i = text.length();
    while (i > 0) {
      int cp = text.codePointBefore(i);
      i -= Character.charCount(cp);
      if ((cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) && (Chars.indexOfChar("aeıioöuüAEIİOÖUÜ", (char) cp, 0, 6) >= 0)) {
        return String.valueOf(Character.toChars(cp));
      }
    }
    return "e";
  }

  /**
   * The order of the steps below matters. Each step sees only what earlier steps left behind.
   * Structured forms (emails, IBANs, currency, dates, phone numbers, ranges, times) are turned
   * into words or separated digits before the generic number steps. Bare numbers become words
   * before suffixedWordPattern attaches apostrophe suffixes to them. Moving a step later lets a more
   * general pattern take its digits first.
   */
  public static String normalizeText(String text) {
    // U+2212 becomes an ASCII hyphen because the range, minus and date patterns only look for a
    // hyphen or en dash; NFKC then folds compatibility forms such as full-width digits and the
    // micro sign into the forms later patterns expect.
    text = Normalizer.normalize(Strs.replace(text, "\u2212", "-"), Normalizer.Form.NFKC);
    final StringBuilder sb = new StringBuilder(text.length());
    // Double quotes and guillemets are dropped, and the other single quote marks become the ASCII
    // apostrophe, the only one quotedWordPattern and suffixedWordPattern recognize.
    for (int i = 0, n = text.length(); i < n; i++) {
      char c = text.charAt(i);
      switch (c) {
        case '"':
        case '”':
        case '“':
        case '„':
        case '«':
        case '»':
          continue;
        case '’':
        case '‘':
        case '`':
        case '´':
          c = '\'';
          break;
        default:
      }
      sb.append(c);
    }
    // Two adjacent apostrophes, as left by a quote pair written with single marks, are removed.
    text = Strs.replace(sb.toString(), "''", "");
    // Every later pattern can then assume single spaces and no leading or trailing blanks.
    text = PhoneticUtils.trim(PhoneticUtils.replaceAll(whitespacePattern, text, " "));
    // All-caps check: every word of two or more letters is collected, and the ones written in
    // capitals are kept apart.
    final List words = PhoneticUtils.findAll(wordPattern, text);
    final ArrayList capsWords = new ArrayList();
    final Iterator iter = words.iterator();
    while (iter.hasNext()) {
      final String word = (String) iter.next();
      if (PhoneticUtils.matches(uppercaseWordPattern, word)) {
        capsWords.add(word);
      }
    }
    int wordLikeCaps = 0;
    if (!capsWords.isEmpty()) {
      for (int i = 0, n = capsWords.size(); i < n; i++) {
        final String word = (String) capsWords.get(i);
        if (isPronounceableCode(word)) {
          wordLikeCaps++;
        }
      }
    }
    // The whole text is lowercased when at least three capital words look pronounceable and
    // capital words are at least 70 percent of all words, e.g. 8 of 10, so shouted prose is read
    // as ordinary words rather than passed to the acronym steps.
    if ((wordLikeCaps >= 3) && (capsWords.size() >= words.size() * 0.7)) {
      text = toLowerCaseNoDot(text);
    }
    // Roman numerals become words before any number step, so those steps only ever see their
    // result as plain words.
    text = convertRomanNumerals(text);
    // Each apostrophe-and-capitals match keeps the apostrophe and lowercases the letters.
    if (quotedWordPattern.contains(text)) {
      Matcher matcher = quotedWordPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append("'".concat(toLowerCaseNoDot(matcher.group(1))));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Address and label words are rewritten before the number steps, since each rule depends on
    // the colon or digits that follow it.
    text = PhoneticUtils.replaceAll(addressNumberPattern, text, "numarası");
    text = PhoneticUtils.replaceAll(numberPrefixPattern, text, "numara ");
    text = PhoneticUtils.replaceAll(apartmentPattern, text, "daire ");
    text = PhoneticUtils.replaceAll(telephonePattern, text, "telefon:");
    text = PhoneticUtils.replaceAll(pagePattern, text, "sayfa ");
    // Emails run before URLs, since urlPattern would also match the domain part; spokenUrl builds
    // the words for both.
    if (emailPattern.contains(text)) {
      Matcher matcher = emailPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(spokenUrl(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (urlPattern.contains(text)) {
      Matcher matcher = urlPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(spokenUrl(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Symbols are normalized after emails and URLs, so removing asterisks and underscore runs
    // cannot change an address before it is spoken.
    text = normalizeSymbols(text);
    // IBANs are read before the number steps, which would otherwise treat the digit blocks as
    // plain or long numbers.
    if (turkishIbanPattern.contains(text)) {
      Matcher matcher = turkishIbanPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(ibanToWords(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (dottedAcronymPattern.contains(text)) {
      Matcher matcher = dottedAcronymPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          // Spells each letter of the dotted acronym, dropping the dots
          final StringBuilder letters = new StringBuilder();
          final String acronym = matcher.group();
          int next;
          for (int i = 0; i < acronym.length(); i = next) {
            next = Character.charCount(acronym.codePointAt(i)) + i;
            final String symbol = acronym.substring(i, next);
            if (!symbol.equals(".")) {
              // Every letter the pattern admits has an entry here, so "A.B.D." becomes "abede".
              letters.append((String) Maps.get(symbol, letterNamesWithAlternates));
            }
          }
          builder.append(letters.toString());
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Fixed terms are replaced before alphanumericCodePattern and the letter-digit splitting,
    // which would otherwise break "H2O" or "HbA1c" into letters and digits.
    text = PhoneticUtils.replaceAll(phPattern, text, "pe ha");
    text = PhoneticUtils.replaceAll(waterFormulaPattern, text, "haş iki o");
    text = PhoneticUtils.replaceAll(pyloriPattern, text, "ha pilori");
    text = PhoneticUtils.replaceAll(xrayPattern, text, "iksrey");
    if (householdPattern.contains(text)) {
      Matcher matcher = householdPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          final String prefix = matcher.group(1);
          final String digits = NumberWords.spellDigitsPadded(matcher.group(2));
          builder.append(text, last, matcher.start()).append(prefix + " " + digits);
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    text = PhoneticUtils.replaceAll(hba1cPattern, text, "ha be a bir ce");
    // Blood types run before the acronym and single-letter steps so the group letters get the
    // blood-type reading.
    if (bloodTypePattern.contains(text)) {
      Matcher matcher = bloodTypePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(bloodTypeToWords(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Blood pressure runs before unitAbbrevPattern, which would rewrite mmHg, and before the
    // fraction steps, which would take the slash. "120/80 mmHg" reads as the words for 120 with a
    // dative suffix, the words for 80, and milimetre cıva.
    if (bloodPressurePattern.contains(text)) {
      Matcher matcher = bloodPressurePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          final String systolic = withDativeSuffix(
                  NumberWords.bigNumberWords(PhoneticUtils.parseNumber(matcher.group(1))));
          final String diastolic = NumberWords.bigNumberWords(PhoneticUtils.parseNumber(matcher.group(2)));
          builder.append(systolic + " " + diastolic + " milimetre cıva");
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // NxM forms run before alphanumericCodePattern, which would take a capital X between digits as
    // a code.
    if (dimensionPattern.contains(text)) {
      Matcher matcher = dimensionPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(timesToWords(matcher, text));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Speed runs before slashUnitPattern and the abbreviation rules, which would read /sa as bölü
    // saat and km separately; "90 km/sa" becomes saatte, the words for 90, and kilometre.
    if (kmPerHourPattern.contains(text)) {
      Matcher matcher = kmPerHourPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append("saatte " + numberToWords(matcher.group(1)) + " kilometre");
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // mg/kg runs before slashMeasurePattern, which would read it as a plain division; group 2 is
    // always a doseUnits key.
    if (mgPerKgPattern.contains(text)) {
      Matcher matcher = mgPerKgPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          final String number = numberToWords(matcher.group(1));
          builder.append("kilogram başına " + number + " " + Maps.get(matcher.group(2), doseUnits));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // The leading space replaces the optional one, so "50 m2" and "50m2" both give "50 metrekare".
    if (lengthUnitPattern.contains(text)) {
      Matcher matcher = lengthUnitPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          final Object unit = Maps.get(matcher.group(1), metricLengthUnits);
          final String power = Intrinsics.areEqual(matcher.group(2), "2") ? "kare" : "küp";
          builder.append(" " + unit + power);
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // "5mcg" and "5 mcg" both become "5 mikrogram", as the optional space is replaced by exactly
    // one.
    if (unitAbbrevPattern.contains(text)) {
      Matcher matcher = unitAbbrevPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(" " + Maps.get(matcher.group(1), unitAbbreviations));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    text = PhoneticUtils.replaceAll(litrePattern, text, " litre");
    // Weekday abbreviations become full names before weekdayRangePattern, which only knows full
    // names: "Pzt-Cum" becomes "pazartesi-cuma" and then "pazartesi ile cuma".
    if (weekdayAbbrevPattern.contains(text)) {
      Matcher matcher = weekdayAbbrevPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          final String key = PhoneticUtils.group(matcher, 1);
          builder.append(text, last, matcher.start())
                  .append((String) Maps.get(key, weekdayAbbreviations));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (weekdayRangePattern.contains(text)) {
      Matcher matcher = weekdayRangePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(PhoneticUtils.group(matcher, 1) + " ile " +
                          PhoneticUtils.group(matcher, 2));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Money runs before dates, percentages and the generic numbers, so its dot-grouped amounts are
    // read as currency; the symbol-first form goes before the amount-first form.
    if (currencyAmountPattern.contains(text)) {
      Matcher matcher = currencyAmountPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(currencyAmountToWords(
                          PhoneticUtils.group(matcher, 1),
                          PhoneticUtils.group(matcher, 2),
                          PhoneticUtils.group(matcher, 3)));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (currencyPattern.contains(text)) {
      Matcher matcher = currencyPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          String symbol = PhoneticUtils.group(matcher, 3);
          // Without a symbol the code in group 4 is mapped to one, so "150 TL" is read like
          // "₺150".
          if (symbol == null) {
            symbol = (String) Maps.get(PhoneticUtils.group(matcher, 4), currencySymbols);
          }
          builder.append(currencyAmountToWords(symbol, PhoneticUtils.group(matcher, 1),
                  PhoneticUtils.group(matcher, 2)));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Codes joined to digits: ones not in acronymExpansions that fail isPronounceableCode are
    // spelled with letter names and padded with spaces, so "34ABC123" becomes "34 a be ce 123";
    // known and pronounceable codes stay for acronymPattern.
    if (alphanumericCodePattern.contains(text)) {
      Matcher matcher = alphanumericCodePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          String code = matcher.group();
          if (!acronymExpansions.containsKey(code) && !isPronounceableCode(code)) {
            final ArrayList pieces = new ArrayList();
            int next;
            for (int i = 0; i < code.length(); i = next) {
              next = Character.charCount(code.codePointAt(i)) + i;
              pieces.add(Maps.get(code.substring(i, next), letterNamesWithAlternates));
            }
            code = Formats.concat(" ", Iterables.join(pieces, " ", null, null, null, 62), " ");
          }
          builder.append(code);
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Letters and digits are separated, and a hyphen between them dropped, because \b finds no
    // boundary between a letter and a digit and the number patterns below need one.
    text = PhoneticUtils.replaceAll(letterDigitSplitPattern, text, " ");
    text = PhoneticUtils.replaceAll(digitLetterSplitPattern, text, " ");
    text = PhoneticUtils.replaceAll(hyphenDigitPattern, text, " ");
    // A lone capital next to a number reads by its letterNames name, so "B 12" becomes "be 12".
    if (shortCodePattern.contains(text)) {
      Matcher matcher = shortCodePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          String letter = PhoneticUtils.group(matcher, 1);
          if (letter == null) {
            letter = PhoneticUtils.group(matcher, 2);
          }
          builder.append((String) Maps.get(letter, letterNames));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Dates run before the decimal, thousands and range steps, which would read "15.03" as a
    // decimal or "2024-03" as a range; an invalid day or month keeps the original text.
    if (dateDmyPattern.contains(text)) {
      Matcher matcher = dateDmyPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(formatDate(PhoneticUtils.group(matcher, 1),
                          PhoneticUtils.group(matcher, 2),
                          PhoneticUtils.group(matcher, 3),
                          matcher.group()));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // For year-first dates the fallback rebuilds the text from the groups, which equals the match
    // because this pattern only uses hyphens.
    if (dateYmdPattern.contains(text)) {
      Matcher matcher = dateYmdPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(formatDate(PhoneticUtils.group(matcher, 3),
                          PhoneticUtils.group(matcher, 2),
                          PhoneticUtils.group(matcher, 1),
                          null));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Prefix percent first; "%12,5" and "12,5 %" both become yüzde followed by the words of 12,5.
    if (percentPattern.contains(text)) {
      Matcher matcher = percentPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append("yüzde " + numberToWords(PhoneticUtils.group(matcher, 1)));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (percentSuffixPattern.contains(text)) {
      Matcher matcher = percentSuffixPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append("yüzde " + numberToWords(PhoneticUtils.group(matcher, 1)));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Phone numbers run before rangePattern and minusPattern, which would read their hyphens, and
    // before longNumberPattern, which would spell an unbroken run as one number.
    if (phonePattern.contains(text)) {
      Matcher matcher = phonePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(phoneNumberToWords(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Ranges run before the time and decimal steps, so "09:00-17:00" becomes "09:00 ile 17:00" and
    // each side is still a clock time for clockPattern.
    if (rangePattern.contains(text)) {
      Matcher matcher = rangePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(formatNumberRange(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Ranges have already turned a spaced "10 - 20" into "10 ile 20", so only signs left in front
    // of numbers become eksi.
    text = PhoneticUtils.replaceAll(minusPattern, text, "eksi ");
    // Full h:mm:ss times run before clockPattern, which would otherwise take just the first two
    // fields.
    if (timePattern.contains(text)) {
      Matcher matcher = timePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(durationToWords(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (clockPattern.contains(text)) {
      Matcher matcher = clockPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          final String hourDigits = matcher.group(1);
          final String minuteDigits = matcher.group(2);
          String spoken = NumberWords.bigNumberWords(PhoneticUtils.parseNumber(hourDigits));
          if (PhoneticUtils.parseNumber(minuteDigits).signum() != 0) {
            // Zero minutes are omitted and minutes starting with zero are spelled, so "09:05"
            // gives the words for 9 and the spelled 05, while "14:00" gives only the words for 14.
            // A dot also separates, so "8.30" is read here before decimalPattern sees it.
            spoken += " " + (minuteDigits.startsWith("0") ? NumberWords.spellDigitsPadded(minuteDigits)
                    : NumberWords.bigNumberWords(PhoneticUtils.parseNumber(minuteDigits)));
          }
          builder.append(spoken);
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (fractionPattern.contains(text)) {
      Matcher matcher = fractionPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(fractionToWords(matcher));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Whatever fractionPattern left has a side of three or more digits; the digits stay and
    // plainNumberPattern reads them later.
    if (slashFractionPattern.contains(text)) {
      Matcher matcher = slashFractionPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(PhoneticUtils.group(matcher, 1) + " bölü " +
                          PhoneticUtils.group(matcher, 2));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Grouped thousands go before decimalPattern, which would read "1.250" as 1 and the decimals
    // 250.
    if (thousandsPattern.contains(text)) {
      Matcher matcher = thousandsPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(numberToWords(matcher.group()));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (decimalPattern.contains(text)) {
      Matcher matcher = decimalPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(decimalToWords(matcher.group()));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Ordinals are read before plainNumberPattern turns their digits into cardinals: "3'üncü"
    // becomes ordinalWords(3).
    if (ordinalSuffixPattern.contains(text)) {
      Matcher matcher = ordinalSuffixPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(NumberWords.ordinalWords(PhoneticUtils.parseNumber(PhoneticUtils.group(matcher, 1))));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (ordinalDotPattern.contains(text)) {
      Matcher matcher = ordinalDotPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(NumberWords.ordinalWords(PhoneticUtils.parseNumber(PhoneticUtils.group(matcher, 1))));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (ordinalDotBeforeWordPattern.contains(text)) {
      Matcher matcher = ordinalDotBeforeWordPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(NumberWords.ordinalWords(PhoneticUtils.parseNumber(PhoneticUtils.group(matcher, 1))));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Long numbers first, then numbers with leading zeros, then every remaining digit run; this
    // order keeps identifiers and zero-prefixed codes from being read as quantities.
    if (longNumberPattern.contains(text)) {
      Matcher matcher = longNumberPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(NumberWords.spellDigitsPadded(matcher.group()));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (leadingZeroPattern.contains(text)) {
      Matcher matcher = leadingZeroPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(NumberWords.spellDigits(matcher.group()));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (plainNumberPattern.contains(text)) {
      Matcher matcher = plainNumberPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          final String digits = matcher.group();
          builder.append(text, last, matcher.start())
                  .append(NumberWords.bigNumberWords(PhoneticUtils.parseNumber(digits)));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    text = PhoneticUtils.replaceAll(numberNoPattern, text, "numarası");
    // The pattern ignores case. lowercase must turn every match into sn, sa or dk, otherwise
    // the lookup raises KeyError.
    if (slashUnitPattern.contains(text)) {
      Matcher matcher = slashUnitPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start());
          final String key = PhoneticUtils.lowercase(PhoneticUtils.group(matcher, 1));
          final String unit = (String) timeUnitAbbreviations.get(key);
          if (unit == null) {
            throw new PyException("KeyError", Formats.concat("'", key, "'"));
          }
          builder.append(" bölü ".concat(unit));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Measure pairs become "X bölü Y" before the abbreviation rules, which then expand units such
    // as mg and kg into words.
    if (slashMeasurePattern.contains(text)) {
      Matcher matcher = slashMeasurePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(PhoneticUtils.group(matcher, 1) + " bölü " + PhoneticUtils.group(matcher, 2));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    text = PhoneticUtils.replaceAll(snAbbrevPattern, text, "sayın ");
    // Rules run in list order; each applies its main pattern and then its second pattern, if it
    // has one.
    final Iterator rulesIter = abbreviationRules.iterator();
    while (rulesIter.hasNext()) {
      final AbbreviationRule rule = (AbbreviationRule) rulesIter.next();
      text = PhoneticUtils.replaceAll(rule.pattern, text, rule.replacement);
      if (rule.altPattern != null) {
        text = PhoneticUtils.replaceAll(rule.altPattern, text, rule.altReplacement);
      }
    }
    // Acronyms come after the abbreviation rules and the all-caps lowercasing, so only capital
    // words of two to six letters still left are expanded.
    if (acronymPattern.contains(text)) {
      Matcher matcher = acronymPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(expandAbbreviation(matcher.group()));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Single letters come after acronyms and codes have taken the multi-letter capitals.
    if (singleLetterPattern.contains(text)) {
      Matcher matcher = singleLetterPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(singleLetterToWords(matcher, text));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // Suffixes are joined once every number is a word, so "5'te" has become a number word with its
    // suffix; for example "beş'te" gives "beşte".
    if (suffixedWordPattern.contains(text)) {
      Matcher matcher = suffixedWordPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start())
                  .append(appendSuffix(PhoneticUtils.group(matcher, 1),
                          PhoneticUtils.group(matcher, 2)));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    // A spaced slash reads as a list break and a slash between letters as a space.
    text = PhoneticUtils.replaceAll(spacedSlashPattern, text, ", ");
    text = PhoneticUtils.replaceAll(slashBetweenLettersPattern, text, " ");
    // Spaces before punctuation, many of them inserted by earlier replacements, are removed.
    if (punctuationSpacePattern.contains(text)) {
      Matcher matcher = punctuationSpacePattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          builder.append(text, last, matcher.start()).append(PhoneticUtils.group(matcher, 1));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    text = PhoneticUtils.replaceAll(edgePunctuationPattern, text, "");
    // The final collapse and trim clear the extra spaces that steps such as the code, unit and
    // symbol replacements insert.
    text = PhoneticUtils.trim(PhoneticUtils.replaceAll(whitespacePattern, text, " "));
    return text;
  }

  /**
   * Three cases: dot-grouped thousands like "1.250" or "1.250,5" lose their dots and are read as a
   * whole or decimal number; any other value with a comma or dot goes to decimalToWords, so "12.5"
   * is a decimal; plain digits are read as one number.
   */
  public static String numberToWords(String value) {
    if (PhoneticUtils.matches(groupedDecimalPattern, value)) {
      value = Strs.replace(value, ".", "");
      final int commaIndex = Chars.indexOfChar(value, ',', 0, 6);
      String whole = (commaIndex < 0) ? value : value.substring(0, commaIndex);
      String decimalPart = (commaIndex < 0) ? "" : value.substring(commaIndex + 1);
      if (decimalPart.length() > 0) {
        return decimalToWords(whole + "," + decimalPart);
      }
      return NumberWords.bigNumberWords(PhoneticUtils.parseNumber(whole));
    } else if (commaOrDotPattern.matcher(value).find()) {
      return decimalToWords(value);
    } else {
      return NumberWords.bigNumberWords(PhoneticUtils.parseNumber(value));
    }
  }

  /**
   * Case-sensitive compile with an explicit code-point filter as pre-check.
   */
  public static CompiledPattern compilePattern(final String pattern, final CharacterFilter codePointFilter) {
    return CaseFoldPatterns.compile(pattern, false, codePointFilter);
  }

  /**
   * A null filterChars compiles with no pre-check; otherwise the characters become the filter,
   * using the same case rule as the pattern.
   */
  public static CompiledPattern compileWithCharFilter(String pattern, boolean ignoreCase, String filterChars) {
    return CaseFoldPatterns.compile(pattern, ignoreCase, filterChars != null ?
            CaseFoldPatterns.codePointFilter(filterChars, ignoreCase) : null);
  }

  /**
   * Bit 2 of flags makes the pattern case-sensitive, and bit 4 drops filterChars. So 6 gives a
   * case-sensitive pattern with no pre-check, 2 a case-sensitive one that needs one of filterChars
   * in the text, and 4 a case-insensitive one without a pre-check.
   */
  public static CompiledPattern compileWithFlags(String pattern, int flags, String filterChars) {
    return compileWithCharFilter(pattern, (flags & 2) == 0, (flags & 4) != 0 ? null : filterChars);
  }

  public static String spokenUrl(Matcher matcher) {
    String url = matcher.group();
    url = PhoneticUtils.replaceAll(urlPrefixPattern, url, "");
    int end;
    for (end = url.length(); (end > 0) && (url.charAt(end - 1) == '/'); end--) ;
    url = url.substring(0, end);
    final ArrayList parts = new ArrayList();
    final StringBuilder sb = new StringBuilder();
    for (int i = 0, n = url.length(); i < n; i++) {
      final char c = url.charAt(i);
      switch (c) {
        case '@':
          appendWord(sb, parts);
          parts.add("et");
          break;
        case '.':
          appendWord(sb, parts);
          parts.add("nokta");
          break;
        case '-':
          appendWord(sb, parts);
          parts.add("tire");
          break;
        case '_':
          appendWord(sb, parts);
          parts.add("alt tire");
          break;
        case '/':
          appendWord(sb, parts);
          parts.add("bölü");
          break;
        default:
          sb.append(c);
      }
    }
    // The last token has no separator after it, so it is flushed here.
    appendWord(sb, parts);
    return Iterables.join(parts, " ", null, null, null, 62);
  }

  /**
   * Flushes the buffered URL or email token into parts. Known domain words get their spoken alias,
   * short letter-only keys (codePointCount at most 2) are spelled letter by letter, and anything else
   * is kept as is. An empty buffer adds nothing, so consecutive separators never add empty words.
   */
  public static final void appendWord(final StringBuilder sb, final ArrayList parts) {
    if (sb.length() != 0) {
      final String word = sb.toString();
      sb.setLength(0);
      final String key = PhoneticUtils.lowercase(word);
      final String alias = (String) englishDomainAliases.get(key);
      if (alias != null) {
        parts.add(alias);
      } else if ((PhoneticUtils.codePointCount(key) <= 2) && PhoneticUtils.isAllLetters(key)) {
        final List letters = new ArrayList();
        int i = 0;
        final String letterKey = toLowerCaseNoDot(key);
        while (i < letterKey.length()) {
          final int cp = letterKey.codePointAt(i);
          final int next = i + Character.charCount(cp);
          String letter = letterKey.substring(i, next);
          i = next;
          String name;
          if (letter.equals("i")) {
            name = "İ";
          } else if (letter.equals("ı")) {
            name = "I";
          } else {
            name = letter.toUpperCase(Locale.ROOT);
          }
          name = (String) letterNames.get(name);
          // A letter with no entry in letterNames is kept as written.
          name = (name == null) ? letter : name;
          letters.add(name);
        }
        parts.add(Iterables.join(letters, " ", null, null, null, 62));
      } else {
        parts.add(word);
      }
    }
  }

  /**
   * "0" is read as sıfır; other groups are letter names joined without spaces, so "AB Rh(+)" gives
   * "abe eraj pozitif".
   */
  public static String bloodTypeToWords(Matcher matcher) {
    final String group = matcher.group(1);
    String groupWords;
    if (group.equals("0")) {
      groupWords = "sıfır";
    } else {
      ArrayList parts = new ArrayList(group.length());
      for (int i = 0; i < group.length(); i++) {
        final char c = group.charAt(i);
        parts.add(Maps.get(String.valueOf(c), letterNamesWithAlternates));
      }
      groupWords = Iterables.join(parts, "", null, null, null, 62);
    }
    return Formats.concat(groupWords, " eraj ",
            Intrinsics.areEqual(matcher.group(2), "+") ? "pozitif" : "negatif");
  }

  /**
   * Accepts day 1 to 31 and month 1 to 12; otherwise it returns the original match, or, for a null
   * original, the groups rebuilt as year-month-day. The day is read with numberWords and the year
   * with bigNumberWords.
   */
  public static String formatDate(String dayDigits, String monthDigits, String yearDigits, String original) {
    final int day = PhoneticUtils.parseNumber(dayDigits).intValue();
    final int month = PhoneticUtils.parseNumber(monthDigits).intValue();
    if ((1 <= day) && (day < 32) && (1 <= month) && (month < 13)) {
      return NumberWords.numberWords(day) + " " + monthNames[month] + " "
              + NumberWords.bigNumberWords(PhoneticUtils.parseNumber(yearDigits));
    }
    return (original == null) ? new StringBuilder(yearDigits).append("-").append(monthDigits).append("-").append(dayDigits).toString()
            : original;
  }

  /**
   * Each nonzero part adds its number and unit in hour, minute, second order; when all three are
   * zero the seconds part is still added, so the result is never empty.
   */
  public static String durationToWords(Matcher matcher) {
    final long hour = PhoneticUtils.parseNumber(matcher.group(1)).longValue();
    final long minute = PhoneticUtils.parseNumber(matcher.group(2)).longValue();
    final long second = PhoneticUtils.parseNumber(matcher.group(3)).longValue();
    final ArrayList parts = new ArrayList();
    if (hour != 0) {
      parts.add(NumberWords.numberWords(hour) + " saat");
    }
    if (minute != 0) {
      parts.add(NumberWords.numberWords(minute) + " dakika");
    }
    if ((second != 0) || parts.isEmpty()) {
      parts.add(NumberWords.numberWords(second) + " saniye");
    }
    return Iterables.join(parts, " ", null, null, null, 62);
  }

  /**
   * A spaced IBAN keeps its four-digit blocks as separate parts, an unspaced one keeps the twenty
   * middle digits as one part; the parts are joined with a comma and space after "te re, " for the
   * TR prefix.
   */
  public static String ibanToWords(Matcher matcher) {
    List parts;
    final String middleDigits = matcher.group(2);
    if (StringsKt.contains(middleDigits, " ", false)) {
      List first = CollectionsKt.listOf(matcher.group(1));
      final List middle = PhoneticUtils.splitWords(middleDigits);
      parts = CollectionsKt.plus(CollectionsKt.plus(first, middle), matcher.group(3));
    } else {
      parts = CollectionsKt.listOf(new String[]{matcher.group(1), middleDigits, matcher.group(3)});
    }
    return "te re, ".concat(Iterables.join(parts, ", ", null, null,
            new TextFunction((byte) 4), 30));
  }

  /**
   * Known acronyms use acronymExpansions, and codes isPronounceableCode accepts are kept as
   * written. The rest become letter names glued together, so THY gives teheye.
   */
  public static String expandAbbreviation(String acronym) {
    String ret = (String) acronymExpansions.get(acronym);
    if (ret == null) {
      if (isPronounceableCode(acronym)) {
        ret = acronym;
      } else {
        final StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < acronym.length()) {
          final int cp = acronym.codePointAt(i);
          final int next = i + Character.charCount(cp);
          final String letter = acronym.substring(i, next);
          i = next;
          // Every letter acronymPattern admits has an entry here, so "THY" gives te, he and ye
          // joined together.
          sb.append((String) Maps.get(letter, letterNamesWithAlternates));
        }
        ret = sb.toString();
      }
    }
    return ret;
  }

  public static String singleLetterToWords(Matcher matcher, String input) {
    final String matched = matcher.group();
    final String letter = (matched.length() == 0)
            ? ""
            : matched.substring(0, Character.charCount(matched.codePointAt(0)));
    final int mstart = matcher.start();
    final int mend = matcher.end();
    String nextSymbol = "";
    if (mend < input.length()) {
      String rest = input.substring(mend);
      if (rest.length() != 0) {
        nextSymbol = rest.substring(0, Character.charCount(rest.codePointAt(0)));
      }
    }
    if (!letter.equals("O") &&
            !letter.equals("I") &&
            !((letter.equals("A") || letter.equals("E")) &&
                    SetsKt.setOf(",", "!", "?").contains(nextSymbol))) {
      boolean isAbbreviation =
              (matcher.group(2) != null) || nextSymbol.equals(".");
      boolean nearVitamin =
              vitaminPrecedingPattern.matcher(input).region(0, mstart).find();
      if (!nearVitamin) {
        nearVitamin = vitaminPattern.matcher(input).region(mend, input.length()).lookingAt();
      }
      final Map pronunciation = (isAbbreviation || nearVitamin)
              ? letterNamesWithAlternates
              : letterNames;
      return (String) Maps.get(letter, pronunciation);
    }
    return matched;
  }

  /**
   * Group 2 is never null because (0?) always takes part; an empty string means no leading zero.
   * "0532 123 45 67" gives sıfır and the spelled 532, then the spelled 123, 45 and 67, joined with
   * commas.
   */
  public static String phoneNumberToWords(Matcher matcher) {
    final ArrayList tokens = new ArrayList();
    if (matcher.group(1) != null) {
      tokens.add("artı doksan");
    }
    final String digits = NumberWords.spellDigits(matcher.group(3));
    tokens.add((matcher.group(2).length() > 0) ? "sıfır ".concat(digits) : digits);
    for (int i = 4; i < 7; i++) {
      tokens.add(NumberWords.spellDigits(matcher.group(i)));
    }
    return Iterables.join(tokens, ", ", null, null, null, 62);
  }

  /**
   * "2023-24", a four-digit year and the next year's last two digits, reads as "2023 24"; "3-1"
   * with the first larger reads as "3 1"; anything else, e.g. "10-20", reads as "10 ile 20". The
   * digits stay for the later number steps.
   */
  public static String formatNumberRange(Matcher matcher) {
    final String first = matcher.group(1);
    final String second = matcher.group(2);
    if (PhoneticUtils.matches(fourDigitPattern, first) &&
            PhoneticUtils.matches(twoDigitPattern, second) &&
            (PhoneticUtils.parseNumber(second).intValue() == (PhoneticUtils.parseNumber(first).intValue() + 1) % 100)) {
      // 1999-00
      return first + " " + PhoneticUtils.parseNumber(second);
    } else if (PhoneticUtils.isNumeric(first) &&
            PhoneticUtils.isNumeric(second) &&
            (PhoneticUtils.parseNumber(first).compareTo(PhoneticUtils.parseNumber(second)) > 0)) {
      // 3 - 1
      return Formats.concat(first, " ", second);
    }
    return Formats.concat(first, " ile ", second);
  }

  /**
   * A numeral with a dot before a capital becomes an ordinal and a space, so "II. Dünya" gives
   * ordinalWords(2) then Dünya; a numeral after a capitalized word becomes a cardinal, so "Mehmet
   * II" gives Mehmet and numberWords(2). The text from the first rewrite is what the second one
   * scans.
   */
  public static String convertRomanNumerals(String text) {
    if (romanNumeralPattern.contains(text)) {
      Matcher matcher = romanNumeralPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          final String roman = matcher.group(1);
          final BigInteger value = BigInteger.valueOf(romanNumeralToInt(roman));
          builder.append(text, last, matcher.start()).append(NumberWords.ordinalWords(value).concat(" "));
          last = matcher.end();
        } while (matcher.find());
        text = Formats.appendTail(text, builder, text, last);
      }
    }
    if (romanAfterWordPattern.contains(text)) {
      Matcher matcher = romanAfterWordPattern.matcher(text);
      if (matcher.find()) {
        StringBuilder builder = new StringBuilder(text.length() + 16);
        int last = 0;
        do {
          final String name = matcher.group(1);
          final String number = NumberWords.numberWords(romanNumeralToInt(matcher.group(2)));
          builder.append(text, last, matcher.start()).append(name + number);
          last = matcher.end();
        } while (matcher.find());
        return Formats.appendTail(text, builder, text, last);
      }
    }
    return text;
  }

  /**
   * Proper fractions with a denominator up to 10 use the locative; 7 and 24, in either order, are
   * read without bölü; the rest read as the first number, bölü, and the second.
   */
  public static String fractionToWords(Matcher matcher) {
    final int first = PhoneticUtils.parseNumber(matcher.group(1)).intValue();
    final int second = PhoneticUtils.parseNumber(matcher.group(2)).intValue();
    final String firstWords = NumberWords.numberWords(first);
    final String secondWords = NumberWords.numberWords(second);
    if (first > 0 && first < second && second <= 10) {
      // Simple fractions are read with the locative: "1/3" -> "üçte bir"
      final String vowel = StringsKt.contains("aıou", lastVowel(secondWords), false) ? "a" : "e";
      final int cp = secondWords.codePointBefore(secondWords.length());
      final String lastChar = secondWords.substring(secondWords.length() - Character.charCount(cp));
      // The locative consonant follows the last letter of the denominator word, t after a
      // voiceless consonant, and its vowel the last vowel; unlike withDativeSuffix, no buffer
      // letter is added.
      return Formats.concat(Formats.concat(secondWords,
              StringsKt.contains("çfhkpsşt", lastChar, false) ? "t" : "d", vowel), " ", firstWords);
    }
    if (SetsKt.setOf(new Integer[]{first, second}).equals(SetsKt.setOf(new Integer[]{7, 24}))) {
      return firstWords + " " + secondWords;
    }
    return firstWords + " bölü " + secondWords;
  }

  /**
   * Symbol words come first, then emphasis marks are removed, then each code point is replaced
   * from symbolReplacements, dropped as emoji, or copied.
   */
  public static String normalizeSymbols(String text) {
    text = PhoneticUtils.replaceAll(celsiusPattern, text, " derece");
    text = PhoneticUtils.replaceAll(plusPattern, text, " artı ");
    text = PhoneticUtils.replaceAll(equalsPattern, text, " eşittir ");
    text = PhoneticUtils.replaceAll(hashtagPattern, text, "heşteg ");
    text = PhoneticUtils.replaceAll(emphasisPattern, text, "");
    final StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); ) {
      final int cp = text.codePointAt(i);
      final int len = Character.charCount(cp);
      String replacement = null;
      // Only single UTF-16 units are looked up, so a surrogate pair always goes to the emoji
      // search.
      if (len == 1) {
        final char c = text.charAt(i);
        replacement = (String) symbolReplacements.get(Character.valueOf(c));
      }
      if (replacement != null) {
        sb.append(replacement);
      } else {
        // Binary search over the emoji ranges; emoji, variation selectors and joiners are dropped
        final int[] ranges = PhoneticUtils.emojiRanges;
        int low = 0;
        int high = 186;
        boolean inRange = false;
        while (low <= high) {
          final int mid = (low + high) >>> 1;
          if (cp < ranges[mid * 2]) {
            high = mid - 1;
          } else if (cp <= ranges[mid * 2 + 1]) {
            inRange = true;
            break;
          } else {
            low = mid + 1;
          }
        }
        if (!inRange && cp != 65039 && cp != 8205) {
          sb.appendCodePoint(cp);
        }
      }
      i += len;
    }
    return sb.toString();
  }

  /**
   * With günde, the prefix is kept and the pair reads as the first number, defa, and the second;
   * without it, a dosage form after the match gives the same defa reading; otherwise the first
   * number takes the dative, as for a dimension like "3x4".
   */
  public static String timesToWords(Matcher match, String text) {
    final String perDay = match.group(1);
    final String firstWords = NumberWords.bigNumberWords(PhoneticUtils.parseNumber(match.group(2)));
    final String secondWords = NumberWords.bigNumberWords(PhoneticUtils.parseNumber(match.group(3)));
    if (perDay == null
            && !dosageFormPattern.matcher(text).region(match.end(), text.length()).lookingAt()) {
      return Formats.concat(withDativeSuffix(firstWords), " ", secondWords);
    }
    return (perDay == null ? "" : perDay) + firstWords + " defa " + secondWords;
  }
}
