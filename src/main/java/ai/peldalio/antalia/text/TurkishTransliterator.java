/*
 * Rewrites English words inside Turkish text as Turkish spellings of how they sound. transliterate
 * first uses URL_PATTERN to set aside e-mail addresses, URLs and domains, and passes each gap
 * between them to transliterateSegments. transliterateSegments applies the rule table's
 * replacements and, when convert is set, hands the remaining text to convertWords. convertWords
 * finds Latin words with WORD_PATTERN and uses lexicon flags to decide whether each one is
 * converted. Short all-caps parts are spelled letter by letter through LETTER_SOUNDS, and other
 * parts are built from the lexicon's phoneme lists through PHONEME_SOUNDS. Words that cannot be
 * fully converted fall back to restoreDottedI, and any apostrophe suffix is reattached unchanged.
 */
package ai.peldalio.antalia.text;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import kotlin.text.StringsKt;
import unnamed.AwtWordTable;
import unnamed.Chars;
import unnamed.Formats;
import unnamed.Iterables;
import kotlin.collections.CollectionsKt;
import unnamed.Maps;
import unnamed.Strs;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * İngilizce kelimeleri ve kısaltmaları Türkçe okunuşlarına çevirir.
 * <p>
 * E-posta adresleri, URL'ler ve alan adları çevrilmeden geçer; e-posta adresleri küçük harfe indirilir.
 */
public final class TurkishTransliterator {
    /** ARPABET fonemlerinin Türkçe karşılıkları. AA, AH ve ER vurguya göre ayrıca ele alınır. */
    public static final Map PHONEME_SOUNDS = MapsKt.mapOf(new Pair[] {
            new Pair("AA", "a"),
            new Pair("AE", "e"),
            new Pair("AO", "o"),
            new Pair("AW", "av"),
            new Pair("AY", "ay"),
            new Pair("EH", "e"),
            new Pair("EY", "ey"),
            new Pair("IH", "i"),
            new Pair("IY", "i"),
            new Pair("OW", "o"),
            new Pair("OY", "oy"),
            new Pair("UH", "u"),
            new Pair("UW", "u"),
            new Pair("B", "b"),
            new Pair("CH", "\u00e7"),
            new Pair("D", "d"),
            new Pair("DH", "d"),
            new Pair("F", "f"),
            new Pair("G", "g"),
            new Pair("HH", "h"),
            new Pair("JH", "c"),
            new Pair("K", "k"),
            new Pair("L", "l"),
            new Pair("M", "m"),
            new Pair("N", "n"),
            new Pair("NG", "ng"),
            new Pair("P", "p"),
            new Pair("R", "r"),
            new Pair("S", "s"),
            new Pair("SH", "\u015f"),
            new Pair("T", "t"),
            new Pair("TH", "t"),
            new Pair("V", "v"),
            new Pair("W", "v"),
            new Pair("Y", "y"),
            new Pair("Z", "z"),
            new Pair("ZH", "j")});

    /** İngilizce harf adlarının Türkçe okunuşları. */
    public static final Map LETTER_SOUNDS = MapsKt.mapOf(new Pair[] {
            new Pair("A", "ey"),
            new Pair("B", "bi"),
            new Pair("C", "si"),
            new Pair("D", "di"),
            new Pair("E", "i"),
            new Pair("F", "ef"),
            new Pair("G", "ci"),
            new Pair("H", "ey\u00E7"),
            new Pair("I", "ay"),
            new Pair("J", "cey"),
            new Pair("K", "key"),
            new Pair("L", "el"),
            new Pair("M", "em"),
            new Pair("N", "en"),
            new Pair("O", "o"),
            new Pair("P", "pi"),
            new Pair("Q", "kyu"),
            new Pair("R", "ar"),
            new Pair("S", "es"),
            new Pair("T", "ti"),
            new Pair("U", "yu"),
            new Pair("V", "vi"),
            new Pair("W", "dab\u0131lyu"),
            new Pair("X", "eks"),
            new Pair("Y", "vay"),
            new Pair("Z", "zi")});

    /** Latin harfli bir kelime ve isteğe bağlı, kesme işaretiyle ayrılmış Türkçe eki. */
    public static final CompiledPattern WORD_PATTERN = CaseFoldPatterns.compileWithDefaults(
            "(?<![\\w@./])([A-Za-z][A-Za-z0-9]*)(['’][a-zçğıöşü]+)?(?![\\w@])",
            CaseFoldPatterns.codePointFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", false), 2);
    /** Karışık büyük/küçük harfli bir kelimeyi parçalarına ve sayılarına böler. */
    public static final CompiledPattern SYLLABLE_PATTERN = CaseFoldPatterns.compileWithDefaults(
            "[A-Z]{2,}(?=[A-Z][a-z]|\\b|[0-9]|$)|[A-Z]?[a-z]+|[A-Z]+|[0-9]+", null, 6);
    /** k veya g önündeki "ng" tek "n" olarak okunur. */
    public static final CompiledPattern NG_PATTERN = CaseFoldPatterns.compileWithDefaults("ng(?=[kg])", null, 6);
    /** E-posta adresleri, URL'ler ve alan adları. */
    public static final CompiledPattern URL_PATTERN = CaseFoldPatterns.compile(
            "[\\w.+-]+@[\\w-]+(?:\\.[\\w-]+)+" +
            "|(?:https?://|www\\.)\\S+" +
            "|\\b[\\w-]+(?:\\.[\\w-]+)*\\.(?:com|net|org|ai|io|co|app|dev|gov|edu|tr|me|info)(?:\\.[a-z]{2})?\\b", true,
            CaseFoldPatterns.codePointFilter("@.:", false));

    /**
     * Word table read for flags, word positions and phoneme data by convertWords and
     * restoreDottedI; it is never reassigned.
     */
    public final AwtWordTable lexicon;

    public TurkishTransliterator(AwtWordTable lexicon) { this.lexicon = lexicon; }

    public static String capitalize(String word) {
        // A leading "i" becomes the Turkish "İ" instead of the root-locale "I", so "ingiliz" gives
        // "İngiliz"; any other first character is upper-cased with Locale.ROOT.
        return PhoneticUtils.firstChar(word).equals("i") ? "\u0130" + PhoneticUtils.dropFirstChar(word) : PhoneticUtils.firstChar(word).toUpperCase(Locale.ROOT) + PhoneticUtils.dropFirstChar(word);
    }

    /** Büyük/küçük harfli karakterleri büyükse ve en az bir büyük harf varsa true döner. */
    private static boolean isUpperCaseText(String text) {
        // Characters without case, such as digits and punctuation, are skipped, so "A1" counts as
        // upper case while "12" returns false because no upper-case letter was seen.
        boolean upper = false;
        int codePoint;
        // The loop steps by charCount so that a surrogate pair is read as one code point.
        for (int i = 0; i < text.length(); i += Character.charCount(codePoint)) {
            codePoint = text.codePointAt(i);
            if (Character.isLowerCase(codePoint) || Character.isTitleCase(codePoint)) return false;
            if (Character.isUpperCase(codePoint)) upper = true;
        }
        return upper;
    }

    /** Cümledeki İngilizce kelimeleri Türkçe okunuşlarına çevirir. */
    public final String convertWords(String sentence) {
        // When mayMatch rules out a match, the sentence is returned unchanged and no matcher is
        // created.
        if (!WORD_PATTERN.mayMatch(sentence)) return sentence;
        Matcher m = WORD_PATTERN.matcher(sentence);
        if (!m.find()) return sentence;

        // Text between matches is copied from last, so everything except the matched words is kept
        // as it was.
        StringBuilder out = new StringBuilder(sentence.length() + 16);
        int last = 0;
        do {
            out.append(sentence, last, m.start());
            String word = m.group(1);
            // Group 2 is the optional apostrophe suffix; when it is absent it becomes empty so it
            // can always be concatenated.
            String suffix = Objects.requireNonNullElse(m.group(2), "");
            String spoken;
            // All-caps words of at most five code points, such as "NATO'ya", are kept verbatim
            // together with their suffix; a six-letter "UNESCO" goes on to the lexicon checks.
            if (PhoneticUtils.isAllUpperCase(word) && PhoneticUtils.codePointCount(word) <= 5) {
                // Kısa kısaltmalar ekleriyle birlikte olduğu gibi kalır.
                spoken = m.group();
            } else {
                String lower = PhoneticUtils.lowercase(word);
                boolean english = false;
                // Karışık harfli olmayan kelimeler yalnızca ASCII harflerden oluşuyor, Türkçe harf içermiyor
                // ve sözlük bayrakları uygunsa çevrilir.
                check:
                if ((lexicon.getFlags(lower) & 2) == 0) {
                    if (!PhoneticUtils.isMixedCase(word)) {
                        for (int i = 0; i < word.length(); i++) {
                            if (word.charAt(i) >= '\u0080') break check;
                        }
                        // WORD_PATTERN always captures at least one letter, so this rejection only
                        // guards the loops below.
                        if (word.length() == 0) break check;
                        int codePoint;
                        for (int i = 0; i < word.length(); i += Character.charCount(codePoint)) {
                            codePoint = word.codePointAt(i);
                            // Any digit rejects the word, so "mp3" stays as written even though
                            // WORD_PATTERN accepted it.
                            if (!Character.isLetter(codePoint)) break check;
                        }
                        for (int i = 0; i < word.length(); i++) {
                            if (Chars.containsChar("\u00e7\u011f\u0131\u00f6\u015f\u00fc\u00c7\u011e\u0130\u00d6\u015e\u00dc", word.charAt(i))) break check;
                        }
                        // The lower-case form needs flag 4, and flag 1 must be absent from both
                        // the lower-case form and the decapitalize form; otherwise the word stays
                        // as written.
                        if ((lexicon.getFlags(lower) & 4) == 0 || (lexicon.getFlags(PhoneticUtils.decapitalize(word)) & 1) != 0
                                || (lexicon.getFlags(lower) & 1) != 0) break check;
                    }
                    english = true;
                }
                if (english) {
                    // Mixed-case words are split by SYLLABLE_PATTERN, so "iPhone15" gives "i",
                    // "Phone" and "15"; any other word stays as a single part.
                    List parts = PhoneticUtils.isMixedCase(word) ? PhoneticUtils.findAll(SYLLABLE_PATTERN, word) : CollectionsKt.listOf(word);
                    ArrayList converted = new ArrayList<>(parts.size());
                    String result = null;
                    // complete becomes false as soon as one part has no spoken form, and the whole
                    // word then falls back to restoreDottedI.
                    boolean complete = true;
                    for (Object item : parts) {
                        String part = (String) item;
                        // Numeric parts are added unchanged.
                        if (!PhoneticUtils.isNumeric(part)) {
                            // This branch is only reached for parts of mixed-case words, because
                            // short all-caps whole words were kept at the start; for example,
                            // "GPS" reads "Ci Pi Es".
                            if (PhoneticUtils.isAllUpperCase(part) && PhoneticUtils.codePointCount(part) <= 5) {
                                // Kısaltma harf harf okunur.
                                ArrayList letters = new ArrayList<>(part.length());
                                for (int i = 0; i < part.length(); i++) {
                                    String sound = (String) Maps.get(String.valueOf(part.charAt(i)), LETTER_SOUNDS);
                                    // A single-letter part keeps its lower-case letter name, so a
                                    // lone "A" reads "ey".
                                    if (PhoneticUtils.codePointCount(part) > 1) {
                                        sound = capitalize(PhoneticUtils.firstChar(sound))
                                                .concat(PhoneticUtils.lowercase(PhoneticUtils.dropFirstChar(sound)));
                                    }
                                    letters.add(sound);
                                }
                                part = Iterables.join(letters, " ", null, null, null, 62);
                            } else if (!part.equals("i") && !part.equals("e")) {
                                String key = PhoneticUtils.lowercase(part);
                                ByteBuffer data = (ByteBuffer) lexicon.buffer;
                                int index = lexicon.findWord(key);
                                ArrayList phones;
                                // If the word is absent, or its entry byte lacks bit 4, there are
                                // no phonemes. Otherwise the next byte holds the phoneme count,
                                // and each following byte indexes the slotIndex string array.
                                if (index < 0 || (data.get(index) & 4) == 0) {
                                    phones = null;
                                } else {
                                    int count = data.get(index + 1) & 0xff;
                                    phones = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        phones.add(((String[]) lexicon.slotIndex)[data.get(index + 2 + i) & 0xff]);
                                    }
                                }
                                if (phones == null) {
                                    // A part with no phonemes makes the whole word incomplete.
                                    part = null;
                                } else {
                                    String aaSound = "o";
                                    // AA is written "o" only when the key contains "o" and no "a",
                                    // so "hot" gives "o" and "car" gives "a".
                                    if (!StringsKt.contains(key, "o", false) || StringsKt.contains(key, "a", false)) aaSound = "a";
                                    StringBuilder ph = new StringBuilder();
                                    for (Object phoneItem : phones) {
                                        String phone = (String) phoneItem;
                                        // Sondaki vurgu rakamları (0, 1, 2) atılır.
                                        int baseEnd = phone.length() - 1;
                                        while (baseEnd >= 0 && (phone.charAt(baseEnd) == '0' || phone.charAt(baseEnd) == '1' || phone.charAt(baseEnd) == '2')) baseEnd--;
                                        String base = phone.subSequence(0, baseEnd + 1).toString();
                                        // Only the final digit is kept as the stress, or an empty
                                        // string when the phone ends in a letter.
                                        String stress = Character.isDigit(StringsKt.last(phone)) ? String.valueOf(StringsKt.last(phone)) : "";
                                        // AH, AA and ER are appended directly and continue past
                                        // the table lookup: AH1 gives "a", AH0 gives "ı", ER1
                                        // gives "ör" and ER0 gives "ır".
                                        switch (base) {
                                            case "AH" -> {
                                                ph.append("1".equals(stress) ? "a" : "\u0131");
                                                continue;
                                            }
                                            case "AA" -> { ph.append(aaSound); continue; }
                                            case "ER" -> {
                                                ph.append("1".equals(stress) ? "\u00F6r" : "\u0131r");
                                                continue;
                                            }
                                            default -> {
                                            }
                                        }
                                        // An unknown phoneme adds nothing rather than failing the
                                        // word.
                                        ph.append(PHONEME_SOUNDS.getOrDefault(base, ""));
                                    }
                                    String joined = ph.toString();
                                    // This runs before duplicates are collapsed; phonemes T IH NG
                                    // K IH NG give "tingking", and this step turns it into
                                    // "tinking".
                                    joined = PhoneticUtils.replaceAll(NG_PATTERN, joined, "n");
                                    // Art arda gelen aynı karakterler teke indirilir.
                                    StringBuilder collapsed = new StringBuilder();
                                    int codePoint;
                                    for (int idx = 0, prev = -1; idx < joined.length(); idx += Character.charCount(codePoint)) {
                                        codePoint = joined.codePointAt(idx);
                                        // Newlines are never merged, while two adjacent "s"
                                        // produced by consecutive S phonemes become one.
                                        if (codePoint != prev || codePoint == '\n') collapsed.appendCodePoint(codePoint);
                                        prev = codePoint;
                                    }
                                    part = collapsed.toString();
                                }
                            } else {
                                part = (String) Maps.get(part.toUpperCase(Locale.ROOT), LETTER_SOUNDS);
                            }
                        }
                        if (part == null) {
                            complete = false;
                            break;
                        }
                        converted.add(part);
                    }
                    if (complete) {
                        String first = word.length() == 0 ? "" : word.substring(0, Character.charCount(word.codePointAt(0)));
                        // capitalized records whether the word's first code point is upper case;
                        // this affects only the first part and the whole result.
                        boolean capitalized = isUpperCaseText(first);
                        ArrayList cased = new ArrayList<>(parts.size());
                        for (int i = 0; i < parts.size(); i++) {
                            String piece = (String) parts.get(i);
                            String pieceFirst = piece.length() == 0 ? "" : piece.substring(0, Character.charCount(piece.codePointAt(0)));
                            String spokenPiece = (String) converted.get(i);
                            // A part whose source starts with an upper-case letter gets a
                            // capitalized reading, and the others keep their converted form.
                            if (!isUpperCaseText(pieceFirst) && (i != 0 || !capitalized)) {
                                cased.add(spokenPiece);
                            } else {
                                cased.add(capitalize(spokenPiece));
                            }
                        }
                        // Küçük harfli kısa parçalar ve baştaki "i"/"e" ardından gelen parça bir öncekine eklenir.
                        ArrayList chunks = new ArrayList<>();
                        for (int i = 0; i < parts.size(); i++) {
                            String piece = (String) parts.get(i);
                            String spokenPiece = (String) cased.get(i);
                            // For "iPhone15", with F OW N for "phone", "ay" and "Fon" join as
                            // "ayfon", and "15" (two characters, no upper case) joins too, giving
                            // "ayfon15".
                            if (!chunks.isEmpty()
                                    && ((piece.codePointCount(0, piece.length()) <= 2 && !isUpperCaseText(piece))
                                        || (i == 1 && ("i".equals(parts.get(0)) || "e".equals(parts.get(0)))))) {
                                chunks.set(chunks.size() - 1, CollectionsKt.last(chunks) + PhoneticUtils.decapitalize(spokenPiece));
                            } else {
                                chunks.add(spokenPiece);
                            }
                        }
                        // Chunks that did not merge are separated by spaces.
                        result = Iterables.join(chunks, " ", null, null, null, 62);
                        // Mixed-case words and words starting upper case get an upper-case first
                        // letter on the whole reading, so the example gives "Ayfon15".
                        if (PhoneticUtils.isMixedCase(word) || capitalized) result = capitalize(result);
                    }
                    // An incomplete word keeps its spelling, changed only by restoreDottedI.
                    if (result == null) result = restoreDottedI(word);
                    spoken = result.concat(suffix);
                } else {
                    spoken = restoreDottedI(word).concat(suffix);
                }
            }
            out.append(spoken);
            last = m.end();
        } while (m.find());
        return Formats.appendTail(sentence, out, sentence, last);
    }

    /**
     * Uzun ya da küçük harfli, yalnızca ASCII harflerden oluşan ve sözlükte telaffuzu olan kelimelerde
     * büyük "I" harflerini "İ" yapar.
     */
    public final String restoreDottedI(String word) {
        // Short all-caps words of five code points or fewer stay unchanged. Any other ASCII-letter
        // word that contains "I" and has flag 4 on its lower-case form gets every "I" turned into
        // "İ"; for example, "Internet" becomes "İnternet".
        if ((!PhoneticUtils.isAllUpperCase(word) || PhoneticUtils.codePointCount(word) > 5) && Chars.containsChar(word, 'I')
                && word.chars().allMatch(c -> c < 128) && PhoneticUtils.isAllLetters(word)
                && (lexicon.getFlags(PhoneticUtils.lowercase(word)) & 4) != 0)
            return Strs.replace(word, "I", "\u0130");
        else return word;
    }

    /** URL ve e-posta adreslerini atlayarak metni çevirir; e-posta adresleri küçük harfe indirilir. */
    public final String transliterate(String text, TransformRules rules, boolean convert) {
        // If URL_PATTERN cannot match, the whole text goes straight to transliterateSegments.
        if (!URL_PATTERN.mayMatch(text)) return transliterateSegments(text, rules, convert);
        Matcher m = URL_PATTERN.matcher(text);
        StringBuilder out = new StringBuilder(text.length() + 16);
        int last = 0;
        while (m.find()) {
            // Only the gaps between addresses are transliterated; each address is copied as is,
            // except that addresses containing "@" are lower-cased.
            out.append(transliterateSegments(text.substring(last, m.start()), rules, convert));
            String address = m.group();
            out.append(Chars.containsChar(address, '@') ? PhoneticUtils.lowercase(address) : address);
            last = m.end();
        }
        // The text after the last address, or the whole text when nothing matched, is handled the
        // same way.
        return out.append(transliterateSegments(text.substring(last), rules, convert)).toString();
    }

    public final String transliterateSegments(String text, TransformRules rules, boolean convert) {
        // With an empty rule table, the text goes directly to convertWords when convert is set, or
        // is returned unchanged.
        if (rules.empty) return convert ? convertWords(text) : text;
        // rules.pattern must capture the rule key in group 1. Each match goes through replace,
        // while only the text between matches is passed to convertWords, so rule output is never
        // converted again.
        Matcher m = rules.pattern.matcher(text);
        StringBuilder out = new StringBuilder(text.length() + 16);
        int last = 0;
        while (m.find()) {
            String seg = text.substring(last, m.start());
            out.append(convert ? convertWords(seg) : seg).append(replace(rules, m.group(1), convert));
            last = m.end();
        }
        String tail = text.substring(last);
        return out.append(convert ? convertWords(tail) : tail).toString();
    }

    /**
     * Kural tablosundaki karşılığı uygular. Karşılık yoksa eşleşme aynen kalır; karşılık yalnızca
     * büyük/küçük harf bakımından farklıysa özgün yazım korunur.
     */
    private String replace(TransformRules rules, String match, boolean convert) {
        var original = match;
        // Rule keys are looked up in lower case, so "LINUX" and "Linux" find the same entry.
        match = PhoneticUtils.lowercase(match);
        String replacement = (String) rules.replacements.get(match);
        if (replacement == null) return original;
        boolean sameWord = PhoneticUtils.lowercase(replacement).equals(match);
        if (sameWord && convert) original = restoreDottedI(original);
        else if (!sameWord) original = replacement;
        return original;
    }
}
