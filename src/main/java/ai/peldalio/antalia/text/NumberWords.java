/*
 * Reads numbers as Turkish words. bigNumberWords splits a number into three-digit groups from the
 * right. It reads each group with hundredsWords, adds the scale word, and builds the phrase right
 * to left. The other readings build on it: ordinals add a suffix to it, and spellDigits reads
 * leading zeros one by one first.
 */
package ai.peldalio.antalia.text;

import java.math.BigInteger;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Turkish number readings: cardinals ("bin iki yüz elli"), ordinals ("yirmi dördüncü") and digit
 * strings, with the word lists the ordinal pattern is built from.
 */
public final class NumberWords {
    private NumberWords() {}

    /** Names of the digits 0 to 9. */
    public static final String[] ones =
            {"sıfır", "bir", "iki", "üç", "dört", "beş", "altı", "yedi", "sekiz", "dokuz"};

    /** Tens by their digit; 0 has none. */
    public static final String[] digitWords =
            {"", "on", "yirmi", "otuz", "kırk", "elli", "altmış", "yetmiş", "seksen", "doksan"};

    /** Scale words by the index of their three-digit group (1 is thousands). */
    public static final Map<Integer, String> scaleWords = MapsKt.linkedMapOf(TuplesKt.to(1, "bin"),
            TuplesKt.to(2, "milyon"), TuplesKt.to(3, "milyar"), TuplesKt.to(4, "trilyon"),
            TuplesKt.to(5, "katrilyon"), TuplesKt.to(6, "kentilyon"));

    /**
     * This is the group base: each loop step in bigNumberWords peels off one three-digit group.
     */
    private static final BigInteger THOUSAND = BigInteger.valueOf(1000);

    /** Cardinal words; 1000 is "bin" and 100 "yüz" without "bir". Numbers past the scale words are read digit by digit. */
    public static String bigNumberWords(BigInteger number) {
        // Zero is the one number whose loop would add no words, so it is answered directly.
        if (number.signum() == 0) {
            return ones[0];
        }
        StringBuilder out = new StringBuilder();
        int group = 0;
        // Each group is prepended, so the phrase comes out highest group first. For 1250, group 0
        // gives "iki yüz elli". Then group 1 has value 1 and gives "bin", and the result is "bin
        // iki yüz elli".
        for (BigInteger rest = number; rest.signum() != 0; rest = rest.divide(THOUSAND), group++) {
            int value = rest.mod(THOUSAND).intValue();
            // An all-zero group adds nothing. For 1000005 this gives "bir milyon beş", with no
            // thousands word.
            if (value == 0) {
                continue;
            }
            String words;
            if (group == 0) {
                words = hundredsWords(value);
            } else {
                String scale = scaleWords.get(group);
                // Groups past the map's highest index (6) give up on words for the whole number.
                // They read every digit instead, even for groups already built.
                if (scale == null) {
                    return spellDigitsPadded(number.toString());
                }
                // Only the thousands group drops "bir" when its value is 1. For example, 1000000
                // reads "bir milyon".
                words = (group == 1 && value == 1) ? scale : hundredsWords(value) + " " + scale;
            }
            out.insert(0, out.length() == 0 ? words : words + " ");
        }
        return out.toString();
    }

    /**
     * The value is 1 to 999, since callers skip zero groups. For 105, hundreds is 1 and gives
     * "yüz", tens is 0 and is skipped, and the unit gives "yüz beş".
     */
    private static String hundredsWords(int value) {
        StringBuilder sb = new StringBuilder();
        int hundreds = value / 100;
        int tens = value / 10 % 10;
        int unit = value % 10;
        if (hundreds > 0) {
            sb.append(hundreds == 1 ? "yüz" : ones[hundreds] + " yüz");
        }
        if (tens > 0) {
            sb.append(sb.length() == 0 ? "" : " ").append(digitWords[tens]);
        }
        if (unit > 0) {
            sb.append(sb.length() == 0 ? "" : " ").append(ones[unit]);
        }
        return sb.toString();
    }

    public static String numberWords(long number) {
        return bigNumberWords(BigInteger.valueOf(number));
    }

    /** Ordinal words: the cardinal with -(ı)ncı in vowel harmony, so 2 gives ikinci and 4 dördüncü. */
    public static String ordinalWords(BigInteger number) {
        String words = bigNumberWords(number);
        // The last character of the cardinal decides the suffix stem: after a vowel the stem is
        // "nci", after a consonant it is "inci". appendSuffix gets that stem.
        boolean vowelEnd = TurkishTextNormalizer.isVowel(words.substring(words.length() - 1));
        return TurkishTextNormalizer.appendSuffix(words, vowelEnd ? "nci" : "inci");
    }

    /** Each leading zero as sıfır, then the rest as a number: 0532 gives "sıfır beş yüz otuz iki". */
    public static String spellDigits(String digits) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // The loop stops one short of the end, so the last digit is always left for
        // bigNumberWords. For example, "000" gives "sıfır sıfır sıfır", and "5" gives "beş".
        while (i < digits.length() - 1 && Character.digit(digits.charAt(i), 10) == 0) {
            sb.append(ones[0]).append(' ');
            i++;
        }
        return sb.append(bigNumberWords(new BigInteger(digits.substring(i)))).toString();
    }

    /** Every digit by its name: 123 gives "bir iki üç". */
    public static String spellDigitsPadded(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // A non-digit char gives -1 from Character.digit, which is outside the array's range.
            sb.append(ones[Character.digit(digits.charAt(i), 10)]);
        }
        return sb.toString();
    }
}
