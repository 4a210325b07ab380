/*
 * Holds static string and regex helpers, with the emoji range table beside them. The regex helpers
 * all take a CompiledPattern. They ask mayMatch first, so a text the filter rules out skips the
 * regex entirely. Then they use matcher(), which switches to the guarded pattern for texts holding
 * surrogates. The rest work on code points, not chars, so a surrogate pair counts as one
 * character. Upper and lower case use Locale.ROOT, so the result does not depend on the device's
 * language.
 */
package ai.peldalio.antalia.text;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import kotlin.text.StringsKt;

/** String helpers of the text package, and the emoji code-point table. */
public final class PhoneticUtils {
    private PhoneticUtils() {}

    /**
     * Emoji code points as sorted, non-overlapping [start, end] pairs (187 of them): the characters
     * shown as emoji by default and the emoji components (joiner, keycap, variation selector, tags,
     * regional indicators, skin tones, hair styles), ASCII left out.
     */
    public static final int[] emojiRanges = {
            0x200D, 0x200D, 0x20E3, 0x20E3, 0x231A, 0x231B, 0x23E9, 0x23EC, 0x23F0, 0x23F0,
            0x23F3, 0x23F3, 0x25FD, 0x25FE, 0x2614, 0x2615, 0x2648, 0x2653, 0x267F, 0x267F,
            0x2693, 0x2693, 0x26A1, 0x26A1, 0x26AA, 0x26AB, 0x26BD, 0x26BE, 0x26C4, 0x26C5,
            0x26CE, 0x26CE, 0x26D4, 0x26D4, 0x26EA, 0x26EA, 0x26F2, 0x26F3, 0x26F5, 0x26F5,
            0x26FA, 0x26FA, 0x26FD, 0x26FD, 0x2705, 0x2705, 0x270A, 0x270B, 0x2728, 0x2728,
            0x274C, 0x274C, 0x274E, 0x274E, 0x2753, 0x2755, 0x2757, 0x2757, 0x2795, 0x2797,
            0x27B0, 0x27B0, 0x27BF, 0x27BF, 0x2B1B, 0x2B1C, 0x2B50, 0x2B50, 0x2B55, 0x2B55,
            0xFE0F, 0xFE0F, 0x1F004, 0x1F004, 0x1F0CF, 0x1F0CF, 0x1F18E, 0x1F18E, 0x1F191, 0x1F19A,
            0x1F1E6, 0x1F1FF, 0x1F201, 0x1F201, 0x1F21A, 0x1F21A, 0x1F22F, 0x1F22F, 0x1F232, 0x1F236,
            0x1F238, 0x1F23A, 0x1F250, 0x1F251, 0x1F300, 0x1F320, 0x1F32D, 0x1F32F, 0x1F330, 0x1F335,
            0x1F337, 0x1F37C, 0x1F37E, 0x1F37F, 0x1F380, 0x1F393, 0x1F3A0, 0x1F3C4, 0x1F3C5, 0x1F3C5,
            0x1F3C6, 0x1F3CA, 0x1F3CF, 0x1F3D3, 0x1F3E0, 0x1F3F0, 0x1F3F4, 0x1F3F4, 0x1F3F8, 0x1F3FA,
            0x1F3FB, 0x1F3FF, 0x1F400, 0x1F43E, 0x1F440, 0x1F440, 0x1F442, 0x1F4F7, 0x1F4F8, 0x1F4F8,
            0x1F4F9, 0x1F4FC, 0x1F4FF, 0x1F4FF, 0x1F500, 0x1F53D, 0x1F54B, 0x1F54E, 0x1F550, 0x1F567,
            0x1F57A, 0x1F57A, 0x1F595, 0x1F596, 0x1F5A4, 0x1F5A4, 0x1F5FB, 0x1F5FF, 0x1F600, 0x1F600,
            0x1F601, 0x1F610, 0x1F611, 0x1F611, 0x1F612, 0x1F614, 0x1F615, 0x1F615, 0x1F616, 0x1F616,
            0x1F617, 0x1F617, 0x1F618, 0x1F618, 0x1F619, 0x1F619, 0x1F61A, 0x1F61A, 0x1F61B, 0x1F61B,
            0x1F61C, 0x1F61E, 0x1F61F, 0x1F61F, 0x1F620, 0x1F625, 0x1F626, 0x1F627, 0x1F628, 0x1F62B,
            0x1F62C, 0x1F62C, 0x1F62D, 0x1F62D, 0x1F62E, 0x1F62F, 0x1F630, 0x1F633, 0x1F634, 0x1F634,
            0x1F635, 0x1F640, 0x1F641, 0x1F642, 0x1F643, 0x1F644, 0x1F645, 0x1F64F, 0x1F680, 0x1F6C5,
            0x1F6CC, 0x1F6CC, 0x1F6D0, 0x1F6D0, 0x1F6D1, 0x1F6D2, 0x1F6D5, 0x1F6D5, 0x1F6D6, 0x1F6D7,
            0x1F6DC, 0x1F6DC, 0x1F6DD, 0x1F6DF, 0x1F6EB, 0x1F6EC, 0x1F6F4, 0x1F6F6, 0x1F6F7, 0x1F6F8,
            0x1F6F9, 0x1F6F9, 0x1F6FA, 0x1F6FA, 0x1F6FB, 0x1F6FC, 0x1F7E0, 0x1F7EB, 0x1F7F0, 0x1F7F0,
            0x1F90C, 0x1F90C, 0x1F90D, 0x1F90F, 0x1F910, 0x1F918, 0x1F919, 0x1F91E, 0x1F91F, 0x1F91F,
            0x1F920, 0x1F927, 0x1F928, 0x1F92F, 0x1F930, 0x1F930, 0x1F931, 0x1F932, 0x1F933, 0x1F93A,
            0x1F93C, 0x1F93E, 0x1F93F, 0x1F93F, 0x1F940, 0x1F945, 0x1F947, 0x1F94B, 0x1F94C, 0x1F94C,
            0x1F94D, 0x1F94F, 0x1F950, 0x1F95E, 0x1F95F, 0x1F96B, 0x1F96C, 0x1F970, 0x1F971, 0x1F971,
            0x1F972, 0x1F972, 0x1F973, 0x1F976, 0x1F977, 0x1F978, 0x1F979, 0x1F979, 0x1F97A, 0x1F97A,
            0x1F97B, 0x1F97B, 0x1F97C, 0x1F97F, 0x1F980, 0x1F984, 0x1F985, 0x1F991, 0x1F992, 0x1F997,
            0x1F998, 0x1F9A2, 0x1F9A3, 0x1F9A4, 0x1F9A5, 0x1F9AA, 0x1F9AB, 0x1F9AD, 0x1F9AE, 0x1F9AF,
            0x1F9B0, 0x1F9B9, 0x1F9BA, 0x1F9BF, 0x1F9C0, 0x1F9C0, 0x1F9C1, 0x1F9C2, 0x1F9C3, 0x1F9CA,
            0x1F9CB, 0x1F9CB, 0x1F9CC, 0x1F9CC, 0x1F9CD, 0x1F9CF, 0x1F9D0, 0x1F9E6, 0x1F9E7, 0x1F9FF,
            0x1FA70, 0x1FA73, 0x1FA74, 0x1FA74, 0x1FA75, 0x1FA77, 0x1FA78, 0x1FA7A, 0x1FA7B, 0x1FA7C,
            0x1FA80, 0x1FA82, 0x1FA83, 0x1FA86, 0x1FA87, 0x1FA88, 0x1FA90, 0x1FA95, 0x1FA96, 0x1FAA8,
            0x1FAA9, 0x1FAAC, 0x1FAAD, 0x1FAAF, 0x1FAB0, 0x1FAB6, 0x1FAB7, 0x1FABA, 0x1FABB, 0x1FABD,
            0x1FABF, 0x1FABF, 0x1FAC0, 0x1FAC2, 0x1FAC3, 0x1FAC5, 0x1FACE, 0x1FACF, 0x1FAD0, 0x1FAD6,
            0x1FAD7, 0x1FAD9, 0x1FADA, 0x1FADB, 0x1FAE0, 0x1FAE7, 0x1FAE8, 0x1FAE8, 0x1FAF0, 0x1FAF6,
            0x1FAF7, 0x1FAF8, 0xE0020, 0xE007F

    };

    /** Every match of the pattern, in order. */
    public static List<String> findAll(CompiledPattern pattern, String text) {
        // A rejected text gives an empty list, the same as a regex with no match.
        ArrayList<String> out = new ArrayList<>();
        if (pattern.mayMatch(text)) {
            Matcher m = pattern.matcher(text);
            while (m.find()) {
                // Matches that may be empty are collected as empty strings. Matcher.find moves
                // past them, so the loop ends.
                out.add(m.group());
            }
        }
        return out;
    }

    /** The group's text, or null when it took no part in the match. */
    public static String group(Matcher matcher, int index) {
        // An index above the pattern's group count throws IndexOutOfBoundsException.
        return matcher.group(index);
    }

    /** True for a non-empty text of decimal digits only. */
    public static boolean isNumeric(String text) {
        // Character.isDigit takes any Unicode decimal digit, not only ASCII 0-9. parseNumber's
        // BigInteger also reads such digits.
        return !text.isEmpty() && text.codePoints().allMatch(Character::isDigit);
    }

    /** Whether the whole text matches. */
    public static boolean matches(CompiledPattern pattern, String text) {
        // The whole text must match, unlike findAll and replaceAll, which look for matches
        // anywhere.
        return pattern.mayMatch(text) && pattern.matcher(text).matches();
    }

    /** The digits as a whole number. */
    public static BigInteger parseNumber(String digits) {
        // An empty or non-digit text throws NumberFormatException. A leading '-' or '+' is
        // accepted and read as a sign.
        return new BigInteger(digits);
    }

    /** Every match replaced by the replacement, taken literally. */
    public static String replaceAll(CompiledPattern pattern, String text, String replacement) {
        // The filter returns the very same string when it rules out a match.
        if (!pattern.mayMatch(text)) {
            return text;
        }
        // quoteReplacement escapes '$' and '\', so a replacement such as "5$" is inserted as
        // written and not read as a group reference.
        return pattern.matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
    }

    /** The words between runs of whitespace. */
    public static List<String> splitWords(String text) {
        ArrayList<String> out = new ArrayList<>();
        // (?U) makes \s match Unicode white space, for example a no-break space, and not only
        // ASCII.
        for (String part : text.split("(?U)\\s+")) {
            // Leading white space makes an empty first part, and an empty text splits to one empty
            // part. Both are dropped, so "  a b" gives [a, b] and "" gives [].
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
        return out;
    }

    /** The text without leading and trailing whitespace. */
    public static String trim(String text) {
        return StringsKt.trim((CharSequence) text).toString();
    }

    // Members the transliterator calls; codePointCount, lowercase and isAllLetters serve the normalizer too.

    /** Length in code points. */
    public static int codePointCount(String text) {
        // For example, a text of one emoji outside the BMP counts 1 here, while its length() is 2.
        return text.codePointCount(0, text.length());
    }

    /** The first code point as a string; empty for an empty text. */
    public static String firstChar(String text) {
        // charCount keeps a surrogate pair whole, so a supplementary first character gives a
        // two-char string.
        return text.isEmpty() ? "" : text.substring(0, Character.charCount(text.codePointAt(0)));
    }

    /** The text without its first code point. */
    public static String dropFirstChar(String text) {
        // Dropping the length of firstChar keeps the surrogate pair intact. An empty text stays
        // empty.
        return text.substring(firstChar(text).length());
    }

    /** The first code point lower-cased. */
    public static String decapitalize(String text) {
        // Only the first code point changes. "İstanbul" gives "i" plus a combining dot plus
        // "stanbul", so the result can be longer than the input.
        return lowercase(firstChar(text)) + dropFirstChar(text);
    }

    /** Lower case without a locale's rules (İ gives i and a combining dot); also the key replacement rules are looked up by. */
    public static String lowercase(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /** True for a non-empty text of letters only. */
    public static boolean isAllLetters(String text) {
        // This is Unicode letters, so "çay" is true, while "a1" and "" are false.
        return !text.isEmpty() && text.codePoints().allMatch(Character::isLetter);
    }

    /** True when the text has an upper-case letter and no lower-case or title-case one. */
    public static boolean isAllUpperCase(String text) {
        // Digits and punctuation are neutral: "ABC1" is true, "123" is false because it has no
        // upper-case letter, and "Ab" is false.
        boolean upper = false;
        for (int cp : text.codePoints().toArray()) {
            if (Character.isLowerCase(cp) || Character.isTitleCase(cp)) return false;
            if (Character.isUpperCase(cp)) upper = true;
        }
        return upper;
    }

    /** True when the text has a lower-case letter and an upper-case one after its first character. */
    public static boolean isMixedCase(String text) {
        // The first character is left out of the upper-case check, so "Hello" is false and
        // "iPhone" is true.
        return text.codePoints().anyMatch(Character::isLowerCase)
                && dropFirstChar(text).codePoints().anyMatch(Character::isUpperCase);
    }
}
