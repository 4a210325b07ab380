/*
 * Unit tests for the Turkish text normalizer: normalizeText end to end on realistic sentences,
 * then its number, suffix, date, currency, phone, Roman numeral, abbreviation and address readers.
 * It also checks the case folding done by CaseFoldPatterns.translate and the syntax it refuses.
 * Reflection is used to test every public pattern's cheap pre-check against its full match.
 */
package ai.peldalio.antalia.text;

import static ai.peldalio.antalia.text.TurkishTextNormalizer.normalizeText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;

import unnamed.PyException;

public class TurkishTextNormalizerTest {

    /**
     * One sentence mixing a title, a date, a time, units, a percentage, money, a phone number, an
     * e-mail address and an IBAN; the pre-check test reuses it.
     */
    private static final String SENTENCE = "Dr. Ayşe 12.05.2024 saat 14:30'da 3 kg un aldı; %25 indirimle "
            + "1.250,50 TL ödedi. Tel: 0532 123 45 67, e-posta ayse.yilmaz@gmail.com, "
            + "IBAN TR12 0006 1005 1978 6457 8413 26.";

    @Test
    public void normalizeTextSpeaksARealSentence() {
        // The date reads as day, month name and year, and the amount as lira and kuruş. The phone
        // number and IBAN are read in their written groups, separated by commas: 0532 gives sıfır,
        // then the rest as one number, while 0006 speaks each zero.
        assertEquals("doktor Ayşe on iki mayıs iki bin yirmi dört saat on dört otuzda üç kilogram un aldı; "
                + "yüzde yirmi beş indirimle bin iki yüz elli lira elli kuruş ödedi. telefon: sıfır beş yüz "
                + "otuz iki, yüz yirmi üç, kırk beş, altmış yedi, e-posta ayse nokta yilmaz et cimeyl nokta kom, "
                + "iban te re, on iki, sıfır sıfır sıfır altı, bin beş, bin dokuz yüz yetmiş sekiz, altı bin "
                + "dört yüz elli yedi, sekiz bin dört yüz on üç, yirmi altı.", normalizeText(SENTENCE));
        // Case is kept here, unlike TextNormalizer.normalize. Runs of spaces and tabs collapse,
        // the space before the comma goes, and both ends are trimmed.
        assertEquals("Bugün hava çok güzel, değil mi?", normalizeText("  Bugün   hava\tçok güzel ,  değil mi? "));
    }

    @Test
    public void numbersOrdinalsDecimalsAndSuffixes() {
        assertEquals("sıfır", NumberWords.bigNumberWords(BigInteger.ZERO));
        // bin and yüz take no bir in front; in the next line bir stays before milyon.
        assertEquals("bin yüz bir", NumberWords.numberWords(1101));
        assertEquals("iki milyar bir milyon bin iki yüz elli", NumberWords.numberWords(2_001_001_250L));
        assertEquals("yirmi dördüncü", NumberWords.ordinalWords(BigInteger.valueOf(24)));
        assertEquals("kırkıncı", NumberWords.ordinalWords(BigInteger.valueOf(40)));
        assertEquals("bir sıfır beş", NumberWords.spellDigitsPadded("105"));
        // A half reads as buçuk, but a zero whole part gives virgül; two fraction digits are read
        // as one number, and four are read digit by digit.
        assertEquals("iki buçuk", TurkishTextNormalizer.decimalToWords("2,5"));
        assertEquals("sıfır virgül beş", TurkishTextNormalizer.decimalToWords("0,5"));
        assertEquals("iki virgül elli", TurkishTextNormalizer.decimalToWords("2,50"));
        assertEquals("üç virgül bir dört bir beş", TurkishTextNormalizer.decimalToWords("3,1415"));
        // Dots group thousands and the comma marks the decimals.
        assertEquals("bin iki yüz elli virgül yetmiş beş", TurkishTextNormalizer.numberToWords("1.250,75"));
        assertEquals("beşte", TurkishTextNormalizer.appendSuffix("beş", "te"));
        assertEquals("ikiye", TurkishTextNormalizer.appendSuffix("iki", "ye"));
        // The buffer y is dropped after a consonant. Next, a final t softens to d before a vowel,
        // and a final k becomes ğ (buçuk plus a).
        assertEquals("beşe", TurkishTextNormalizer.appendSuffix("beş", "ye"));
        assertEquals("dörder", TurkishTextNormalizer.appendSuffix("dört", "er"));
        assertEquals("yedisinde", TurkishTextNormalizer.appendSuffix("yedi", "sinde"));
        assertEquals("buçuğa", TurkishTextNormalizer.appendSuffix("buçuk", "a"));
        // The dative adds ye after a vowel and e after a consonant, softening t to d as above.
        assertEquals("yirmiye", TurkishTextNormalizer.withDativeSuffix("yirmi"));
        assertEquals("üçe", TurkishTextNormalizer.withDativeSuffix("üç"));
        assertEquals("dörde", TurkishTextNormalizer.withDativeSuffix("dört"));
        // A number followed by a period and a word becomes an ordinal; 5'te loses its apostrophe;
        // 1/3 reads the denominator in the locative, then the numerator.
        assertEquals("ikinci Dünya Savaşı, beşte, yüzüncü yıl, üçte bir",
                normalizeText("2. Dünya Savaşı, 5'te, 100. yıl, 1/3"));
    }

    @Test
    public void datesCurrencyAndPhones() {
        // A day out of range gives back the fourth argument unchanged. With month 13 and a null
        // fallback, the parts come back joined as year-month-day.
        assertEquals("32.01.2024", TurkishTextNormalizer.formatDate("32", "01", "2024", "32.01.2024"));
        assertEquals("2024-13-10", TurkishTextNormalizer.formatDate("10", "13", "2024", null));
        // ISO order is recognized too, and day 01 reads bir.
        assertEquals("bir ocak iki bin", normalizeText("2000-01-01"));

        // Zero cents are dropped; below, a single cents digit counts as tens, so 5 reads elli.
        assertEquals("beş dolar", TurkishTextNormalizer.currencyAmountToWords("$", "5", "00"));
        assertEquals("on iki avro elli sent", TurkishTextNormalizer.currencyAmountToWords("€", "12", "5"));
        // An unknown currency symbol throws PyException instead of being read.
        assertThrows(PyException.class, () -> TurkishTextNormalizer.currencyAmountToWords("¥", "1", null));
        // A symbol before the amount and a three-letter code after it are both read.
        assertEquals("yirmi beş dolar ve üç sterlin", normalizeText("$25 ve 3 GBP"));

        // The plus sign is spoken, brackets and dashes are dropped, and each group is read as one
        // number, separated by commas.
        assertEquals("artı doksan, iki yüz on iki, beş yüz elli beş, on iki, otuz dört",
                normalizeText("+90 (212) 555-12-34"));
    }

    @Test
    public void romanNumeralsAcronymsAndAbbreviations() {
        // A Roman numeral with a period after it reads as an ordinal; one after a name with no
        // period reads as a cardinal.
        assertEquals("on dördüncü Louis ve Kral Henry sekiz geldi",
                normalizeText("XIV. Louis ve Kral Henry VIII geldi"));

        // A listed abbreviation is spelled with Turkish letter names, while an acronym spoken as a
        // word stays as written.
        assertEquals("tivi", TurkishTextNormalizer.expandAbbreviation("TV"));
        assertEquals("NATO", TurkishTextNormalizer.expandAbbreviation("NATO"));
        // In running text, letter-digit codes split, B12 giving be on iki, and dotted initials
        // join into one spelled word.
        assertEquals("Uçuş teheye ile, kod be on iki, tece kimlik",
                normalizeText("Uçuş THY ile, kod B12, T.C. kimlik"));

        // Titles expand even with no space after the period, and an upper-case unit is still
        // recognized.
        assertEquals("profesör doktor Ali ve avukat Ayşe, örneğin beş miligram",
                normalizeText("Prof. Dr.Ali ve Av. Ayşe, örn. 5 MG"));
    }

    @Test
    public void addressesSymbolsAndEmoji() {
        // The underscore, the at sign and each dot become words, and the country code is spelled
        // by letters.
        assertEquals("ali alt tire veli et hotmeyl nokta kom nokta te re",
                normalizeText("ali_veli@hotmail.com.tr"));
        // bkz. expands, the scheme and the trailing slash are dropped, an inner slash reads bölü,
        // www is spelled letter by letter, and a short top-level domain reads as separate letters.
        assertEquals("bakınız antalia nokta a i bölü docs ve dabılyu dabılyu dabılyu nokta meb nokta gov nokta te re",
                normalizeText("bkz. https://antalia.ai/docs/ ve www.meb.gov.tr"));
        // Emoji, skin-tone modifiers and flag pairs vanish, & reads ve, and °C reads derece.
        assertEquals("Harika gün ve otuz yedi derece", normalizeText("Harika 😀👍🏽🇹🇷 gün & 37°C"));
    }

    @Test
    public void translateFoldsCaseAndRefusesUnsupportedSyntax() {
        Pattern dottedI = Pattern.compile(CaseFoldPatterns.translate("İ", true, ""));
        for (String s : new String[]{"i", "I", "ı", "İ"}) {
            assertTrue(s, dottedI.matcher(s).matches());
        }
        assertFalse(Pattern.compile(CaseFoldPatterns.translate("İ", false, "")).matcher("i").matches());
        // \b holds next to Turkish letters, so çay is found on its own but not inside çaylar.
        Pattern word = Pattern.compile(CaseFoldPatterns.translate("\\bçay\\b", false, ""));
        assertTrue(word.matcher("bir çay").find());
        assertFalse(word.matcher("çaylar").find());
        // The range folds case, so B falls in a-c, and \d matches a non-ASCII decimal digit.
        assertTrue(Pattern.compile(CaseFoldPatterns.translate("[a-c]\\d", true, "")).matcher("B٣").matches());
        assertTrue(Pattern.compile(CaseFoldPatterns.translate("[^\\W\\d_]+", false, "")).matcher("ğüşö").matches());
        // The third argument is inserted at the start of each lookbehind's body.
        assertEquals("(?<=(?!\uDBFF\uDFFF)x)", CaseFoldPatterns.translate("(?<=x)", false, "(?!\uDBFF\uDFFF)"));
        // The split pattern handles a surrogate-pair character followed by a digit.
        assertTrue(TurkishTextNormalizer.letterDigitSplitPattern.matcher("\uD801\uDC001").find());

        // Inline flags are refused with IllegalStateException. \p classes, a negated shorthand
        // inside a class and a brace that is not a count are refused with
        // IllegalArgumentException.
        assertThrows(IllegalStateException.class, () -> CaseFoldPatterns.translate("(?i)x", false, ""));
        assertThrows(IllegalArgumentException.class, () -> CaseFoldPatterns.translate("\\p{L}", false, ""));
        assertThrows(IllegalArgumentException.class, () -> CaseFoldPatterns.translate("[\\Wa]", false, ""));
        assertThrows(IllegalArgumentException.class, () -> CaseFoldPatterns.translate("a{x}", false, ""));
    }

    @Test
    public void preCheckNeverRefusesAMatchingText() throws Exception {
        List<CompiledPattern> patterns = new ArrayList<>();
        // getFields returns only public fields, so only public static CompiledPattern constants
        // are collected, plus each abbreviation rule's pattern.
        for (Field f : TurkishTextNormalizer.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == CompiledPattern.class) {
                patterns.add((CompiledPattern) f.get(null));
            }
        }
        for (Object rule : TurkishTextNormalizer.abbreviationRules) {
            patterns.add(((AbbreviationRule) rule).pattern);
        }
        String[] texts = {SENTENCE, "no: 5, NO.su, Sokak No 3", "XIV. Louis", "ℱ ſn/SN 5 KG 120/80 mmHg",
                "Pzt-Cum 09:00-18:00", "günde 3×1 tablet, 5 mg/kg, -5 °C, 2+2=4, #etiket **x**", "H. PYLORI, x-RAY",
                "AB Rh(+), pH, H2O, HbA1c, hane 12, s. 4, Sn. Ali, D: 3", "İSTANBUL'DA, I'de, İ'yi", "DR.ALİ",
                "www.ÖRNEK.com", "T.C. 10 m2, 5 L su, 5 IU, 3-5, 1/2, 24/7, 2,5 ve 3,1415, 30'da, 5'inci"};
        for (CompiledPattern p : patterns) {
            for (String t : texts) {
                // mayMatch may say yes to a text the full pattern rejects, but it must never say
                // no when find succeeds; only that one-way rule is asserted.
                if (p.matcher(t).find()) {
                    assertTrue(p.pattern + " / " + t, p.mayMatch(t));
                }
            }
        }
        // Two cases where the pre-check does rule a text out: a text with no digits, and contains
        // reporting no address in a text that has none.
        assertFalse(TurkishTextNormalizer.plainNumberPattern.mayMatch("rakam yok"));
        assertFalse(TurkishTextNormalizer.emailPattern.contains("e-posta yok"));
    }
}
