package ai.peldalio.antalia.text;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import unnamed.CharacterFilter;
import unnamed.Chars;
import unnamed.Failures;
import unnamed.Formats;
import unnamed.Lists;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CaseFoldPatterns {

    //
    // Look-ahead placed at the start of every look-behind; it stays empty on Dalvik.
    //
    public static final String SURROGATE_GUARD;

    static {
        String vmName = System.getProperty("java.vm.name");
        SURROGATE_GUARD =
            StringsKt.contains(vmName == null ? "" : vmName, "Dalvik", false) ? "" : "(?!\uDBFF\uDFFF)";
    }

    public static final TextFunction digitTest = new TextFunction((byte)5);

    //
    // Simple case-folding equivalents that Character.toLowerCase alone does not reach,
    // keyed by lowercase code point.
    //
    public static final Map<Integer,int[]> caseFoldMap = MapsKt.mapOf(
        new Pair[] {
            new Pair(0x0069,new int[] { 0x0131 }),
            new Pair(0x0073,new int[] { 0x017F }),
            new Pair(0x00B5,new int[] { 0x03BC }),
            new Pair(0x0131,new int[] { 0x0069 }),
            new Pair(0x017F,new int[] { 0x0073 }),
            new Pair(0x0345,new int[] { 0x03B9, 0x1FBE }),
            new Pair(0x0390,new int[] { 0x1FD3 }),
            new Pair(0x03B0,new int[] { 0x1FE3 }),
            new Pair(0x03B2,new int[] { 0x03D0 }),
            new Pair(0x03B5,new int[] { 0x03F5 }),
            new Pair(0x03B8,new int[] { 0x03D1 }),
            new Pair(0x03B9,new int[] { 0x0345, 0x1FBE }),
            new Pair(0x03BA,new int[] { 0x03F0 }),
            new Pair(0x03BC,new int[] { 0x00B5 }),
            new Pair(0x03C0,new int[] { 0x03D6 }),
            new Pair(0x03C1,new int[] { 0x03F1 }),
            new Pair(0x03C2,new int[] { 0x03C3 }),
            new Pair(0x03C3,new int[] { 0x03C2 }),
            new Pair(0x03C6,new int[] { 0x03D5 }),
            new Pair(0x03D0,new int[] { 0x03B2 }),
            new Pair(0x03D1,new int[] { 0x03B8 }),
            new Pair(0x03D5,new int[] { 0x03C6 }),
            new Pair(0x03D6,new int[] { 0x03C0 }),
            new Pair(0x03F0,new int[] { 0x03BA }),
            new Pair(0x03F1,new int[] { 0x03C1 }),
            new Pair(0x03F5,new int[] { 0x03B5 }),

            // Cyrillic letters
            new Pair(0x0432,new int[] { 0x1C80 }),
            new Pair(0x0434,new int[] { 0x1C81 }),
            new Pair(0x043E,new int[] { 0x1C82 }),
            new Pair(0x0441,new int[] { 0x1C83 }),
            new Pair(0x0442,new int[] { 0x1C84, 0x1C85 }),
            new Pair(0x044A,new int[] { 0x1C86 }),
            new Pair(0x0463,new int[] { 0x1C87 }),
            new Pair(0x1C80,new int[] { 0x0432 }),
            new Pair(0x1C81,new int[] { 0x0434 }),
            new Pair(0x1C82,new int[] { 0x043E }),
            new Pair(0x1C83,new int[] { 0x0441 }),
            new Pair(0x1C84,new int[] { 0x0442, 0x1C85 }),
            new Pair(0x1C85,new int[] { 0x0442, 0x1C84 }),
            new Pair(0x1C86,new int[] { 0x044A }),
            new Pair(0x1C87,new int[] { 0x0463 }),
            new Pair(0x1C88,new int[] { 0xA64B }),

            new Pair(0x1E61,new int[] { 0x1E9B }),
            new Pair(0x1E9B,new int[] { 0x1E61 }),
            new Pair(0x1FBE,new int[] { 0x0345, 0x03B9 }),
            new Pair(0x1FD3,new int[] { 0x0390 }),
            new Pair(0x1FE3,new int[] { 0x03B0 }),
            new Pair(0xA64B,new int[] { 0x1C88 }),

            // Ligatures
            new Pair(0xFB05,new int[] { 0xFB06 }),
            new Pair(0xFB06,new int[] { 0xFB05 })
        }
    );

    //
    // Lazily built map looked up in the other direction.
    //
    public static final Lazy lazyReverseCaseMap = LazyKt.lazy(new ReverseCaseMapLoader((byte)0));

    //
    // Collects the code points of a string and returns a filter over them: a string of chars
    // when all of them are in the BMP, otherwise the code point set itself.
    //
    public static CharacterFilter codePointFilter(String text, boolean caseInsensitive) {
        HashSet<Integer> codePoints = new HashSet<>();

        text.codePoints().forEach(new CodePointCollector(caseInsensitive, codePoints));

        final boolean isOnlyBmp = codePoints.isEmpty() || codePoints.stream().noneMatch((cp) -> cp >= 0x010000);

        final ArrayList<Integer> bmpCps = new ArrayList<>();
        for (final Number cp : codePoints)
            if (cp.intValue() < 0x010000)
                bmpCps.add(cp.intValue());

        final ArrayList<Character> chars = new ArrayList<>(Lists.sizeOrDefault(bmpCps));
        for (final Number cp : bmpCps)
            chars.add((char)(cp.intValue()));

        final char[] charArr = new char[chars.size()];
        for (int i=0; i < charArr.length; ++i)
            charArr[i] = chars.get(i);

        final String bmpChars = new String(charArr);
        return isOnlyBmp ? new CodePointFilter(bmpChars, (byte)0) : new CodePointFilter(codePoints,(byte)1);
    }

    //
    // Returns the sorted lowercase forms of the code points together with their
    // case-fold equivalents from both maps.
    //
    public static int[] foldCaseVariants(int[] codePoints) {

        final HashSet<Integer> cps = new HashSet<>();

        for (final int cp : codePoints) {
            final int lower = Character.toLowerCase(cp);
            cps.add(lower);

            final int[] ref = caseFoldMap.get(lower);
            if (ref != null)
                for (final int elem : ref)
                    cps.add(elem);
        }

        final TreeSet<Integer> variants = new TreeSet<>();

        for (final Number cp : cps) {
            if (Character.toLowerCase(cp.intValue()) == cp.intValue())
                variants.add(cp.intValue());

            final int[] ref = (int[]) ((Map<?, ?>) lazyReverseCaseMap.getValue()).get(cp.intValue());
            if (ref != null)
                for (final int elem : ref)
                    variants.add(elem);
        }

        return CollectionsKt.toIntArray(variants);
    }

    //
    // Compiles the pattern without the guard; the guarded form is kept only when it differs.
    // A given filter is wrapped before it is stored.
    //
    public static CompiledPattern compile(String pattern, boolean caseInsensitive, CharacterFilter filter) {
        String guardedPattern = translate(pattern, caseInsensitive, SURROGATE_GUARD);
        String unguardedPattern = translate(pattern, caseInsensitive, "");

        Pattern unguarded = Pattern.compile(unguardedPattern);

        final String guardedSource = guardedPattern.equals(unguardedPattern) ? null : guardedPattern;

        return new CompiledPattern(unguarded, guardedSource, filter != null ? new CodePointFilter(filter,(byte)2) : null);
    }

    //
    // Variant taking a flags mask: bit 2 turns case-insensitivity off, bit 4 drops the filter.
    //
    public static CompiledPattern compileWithDefaults(String pattern, CharacterFilter filter, int flags) {
        return compile(pattern, (flags & 2) == 0, (flags & 4) != 0 ? null : filter);
    }

    public static CompiledPattern compileWithTextFilter(String pattern, boolean caseInsensitive, CharacterFilter textFilter) {
        String guardedPattern = translate(pattern, caseInsensitive, SURROGATE_GUARD);
        String unguardedPattern = translate(pattern, caseInsensitive, "");

        return new CompiledPattern(
            Pattern.compile(unguardedPattern),
            guardedPattern.equals(unguardedPattern) ? null : guardedPattern,
            textFilter
        );
    }

    public static CompiledPattern compileCaseSensitive(String pattern, CharacterFilter textFilter) {
        return compileWithTextFilter(pattern, false, textFilter);
    }

    //
    // Backslash-escape every regex metacharacter and whitespace character in the string.
    //
    public static String quote(String text) {
        final StringBuilder out = new StringBuilder();
        final int length = text.length();

        for (int i=0; i < length; ++i) {
            final char c = text.charAt(i);

            if (Chars.containsChar("()[]{}?*+-|^$\\.&~# \t\n\r\u000b\f", c))
                out.append('\\');

            out.append(c);
        }

        return out.toString();
    }

    //
    // Generate a sub-pattern that matches the received CP
    // in a case-insensitive fashion, if requested and the CP has case.
    //
    public static String codePointPattern(int cp, boolean caseInsensitive) {
        if (caseInsensitive && (cp != Character.toLowerCase(cp) || cp != Character.toUpperCase(cp))) {
            final int[] variants = foldCaseVariants(new int[]{cp});
            final StringBuilder sb = new StringBuilder();
            sb.append("[");
            int count = 0;

            for (int variant : variants) {
                // variants are joined with an empty separator
                if (++count > 1) {
                    sb.append("");
                }
                sb.append(escapeCodePoint(variant));
            }

            sb.append("]");
            return sb.toString();
        }

        return escapeCodePoint(cp);
    }

    //
    // ASCII letters and digits are passed through as they are,
    // all other code points are written as \x{...}.
    //
    public static String escapeCodePoint(int cp) {
        if (cp < 128 && Character.isLetterOrDigit(cp)) {
            char[] chars = Character.toChars(cp);
            return new String(chars);
        } else {
            return Formats.concat("\\x{", Integer.toHexString(cp), "}");
        }
    }

    //
    // Translate a pattern into a Java regex with Unicode-aware word, digit and space classes,
    // optional case folding and the given guard inside every look-behind.
    //
    public static String translate(String pattern, boolean caseInsensitive, String surrogateGuard) {

        // replacement for \b
        String wordBoundary = "(?:(?<=" + surrogateGuard + "[\\p{L}\\p{N}_])(?![\\p{L}\\p{N}_])|(?<!" + surrogateGuard + "[\\p{L}\\p{N}_])(?=[\\p{L}\\p{N}_]))";

        int[] codePoints = pattern.codePoints().toArray();
        StringBuilder result = new StringBuilder(pattern.length() * 2);

        int i = 0;
        outer:
        while (i < codePoints.length) {
            int cp = codePoints[i];

            switch (cp) {
                case '$':
                    result.append("(?=\\n?\\z)");
                    break;

                case '.':
                    result.append("[^\\n]");
                    break;

                case '?':
                case '^':
                case ')':
                case '*':
                case '+':
                case '|':
                    result.appendCodePoint(cp);
                    break;

                case '(': {
                    int cp2 = i + 1 < codePoints.length ? codePoints[i + 1] : -1;
                    if (cp2 == '?') {
                        int cp3 = i + 2 < codePoints.length ? codePoints[i + 2] : -1;
                        if (cp3 != ':' && cp3 != '=' && cp3 != '!') {
                            if (cp3 == '<') {
                                int cp4 = i + 3 < codePoints.length ? codePoints[i + 3] : -1;
                                if (cp4 == '=' || cp4 == '!') {
                                    result.append("(?<");
                                    result.appendCodePoint(cp4).append(surrogateGuard);
                                    i += 4;
                                    continue outer;
                                }
                            }

                            throw new IllegalStateException("unsupported group syntax in " + pattern);
                        }

                        result.appendCodePoint('(').append('?').appendCodePoint(cp3);
                        i += 3;
                        continue outer;
                    }

                    result.append('(');
                    i = i + 1;
                    continue outer;
                }

                case '[': {
                    int classPos = i + 1;
                    boolean negative = codePoints[classPos] == '^';
                    if (negative) {
                        classPos = i + 2;
                    }

                    List<int[]> cps = new ArrayList<>();
                    boolean isFirstChar = true;
                    boolean foundClassNonWord = false;
                    boolean foundClassW = false;
                    boolean foundClassS = false;
                    boolean foundClassD = false;

                    // add all cp's and ranges to a list
                    while (true) {
                        int member = codePoints[classPos];

                        if (member == ']' && !isFirstChar) {
                            i = classPos + 1;

                            // \W is only supported as [^\W_] or [^\W\d_]
                            if (foundClassNonWord) {
                                boolean onlyUnderscore = cps.size() == 1
                                    && cps.get(0)[0] == '_' && cps.get(0)[1] == '_';
                                if (negative && onlyUnderscore && !foundClassW && !foundClassS) {
                                    result.append(foundClassD ? "[\\p{L}\\p{Nl}\\p{No}]" : "[\\p{L}\\p{N}]");
                                    continue outer;
                                }
                                Failures.fail("unsupported use of \\W in a class");
                                return null;
                            }

                            StringBuilder sb = new StringBuilder("[");
                            if (negative) {
                                sb.append('^');
                            }
                            if (foundClassD) {
                                sb.append("\\p{Nd}");
                            }
                            if (foundClassW) {
                                sb.append("\\p{L}\\p{N}_");
                            }
                            if (foundClassS) {
                                sb.append("\\x{9}-\\x{D}\\x{1C}-\\x{20}\\x{85}\\x{A0}\\x{1680}\\x{2000}-\\x{200A}\\x{2028}\\x{2029}\\x{202F}\\x{205F}\\x{3000}");
                            }

                            members:
                            {
                                if (caseInsensitive && !cps.isEmpty()) {
                                    for (final int[] v : cps) {
                                        final IntRange range = new IntRange(v[0], v[1]);

                                        final IntIterator rangeIterator = range.iterator();

                                        while (rangeIterator.hasNext()) {
                                            int rangeCp = rangeIterator.nextInt();

                                            if (rangeCp == Character.toLowerCase(rangeCp) && rangeCp == Character.toUpperCase(rangeCp))
                                                continue;

                                            // the class has a cased letter: expand every member to its variants
                                            if (!foundClassD && !foundClassW && !foundClassS) {
                                                final ArrayList<Integer> list = new ArrayList<>();

                                                for (final int[] elem : cps) {
                                                    int from = elem[0];
                                                    int to = elem[1];
                                                    if (from <= to) {
                                                        while (true) {
                                                            list.add(from);
                                                            if (from == to) {
                                                                break;
                                                            }
                                                            from++;
                                                        }
                                                    }
                                                }

                                                for (final int variant : foldCaseVariants(CollectionsKt.toIntArray(list)))
                                                    sb.append(escapeCodePoint(variant));

                                                break members;
                                            }

                                            Failures.fail("case-insensitive class mixing categories and letters");
                                            return null;
                                        }
                                    }
                                }

                                for (final int[] v : cps) {
                                    sb.append(escapeCodePoint(v[0]));
                                    if (v[1] != v[0]) {
                                        sb.append('-');
                                        sb.append(escapeCodePoint(v[1]));
                                    }
                                }
                            }

                            result.append(sb.append(']'));
                            continue outer;
                        }

                        entry:
                        {
                            if (member == '\\') {
                                member = codePoints[classPos + 1];
                                classPos += 2;

                                if (member == 'W') {
                                    foundClassNonWord = true;
                                    break entry;
                                }
                                if (member == 'd') {
                                    foundClassD = true;
                                    break entry;
                                }
                                if (member == 'n') {
                                    member = 10;
                                } else if (member == 'w') {
                                    foundClassW = true;
                                    break entry;
                                } else if (member == 's') {
                                    foundClassS = true;
                                    break entry;
                                } else if (member == 't') {
                                    member = 9;
                                } else if (Character.isLetterOrDigit(member)) {
                                    throw new IllegalArgumentException("unsupported class escape \\" + (char) member);
                                }
                            } else {
                                classPos++;
                            }

                            final int rangeStart = member;
                            int rangeEnd;

                            if (codePoints[classPos] == '-') {
                                rangeEnd = codePoints[classPos + 1];
                                if (rangeEnd != ']') {
                                    if (rangeEnd == '\\') {
                                        rangeEnd = codePoints[classPos + 2];
                                        classPos += 3;
                                    } else {
                                        classPos += 2;
                                    }
                                } else {
                                    rangeEnd = rangeStart;
                                }
                            } else {
                                rangeEnd = rangeStart;
                            }

                            cps.add( new int[] { rangeStart, rangeEnd } );
                        }

                        isFirstChar = false;
                    }
                }

                case '\\': {
                    String repl = "\\p{Nd}";
                    int escaped = i + 1 < codePoints.length ? codePoints[i + 1] : -1;
                    if (escaped == 'b') {
                        repl = wordBoundary;
                    } else if (escaped == 'D') {
                        repl = "\\P{Nd}";
                    } else if (escaped == 'S') {
                        repl = "[^\\x{9}-\\x{D}\\x{1C}-\\x{20}\\x{85}\\x{A0}\\x{1680}\\x{2000}-\\x{200A}\\x{2028}\\x{2029}\\x{202F}\\x{205F}\\x{3000}]";
                    } else if (escaped == 'W') {
                        repl = "[^\\p{L}\\p{N}_]";
                    } else if (escaped == 'd') {
                        repl = "\\p{Nd}";
                    } else if (escaped == 'n') {
                        repl = escapeCodePoint(10);
                    } else if (escaped == 'w') {
                        repl = "[\\p{L}\\p{N}_]";
                    } else if (escaped == 's') {
                        repl = "[\\x{9}-\\x{D}\\x{1C}-\\x{20}\\x{85}\\x{A0}\\x{1680}\\x{2000}-\\x{200A}\\x{2028}\\x{2029}\\x{202F}\\x{205F}\\x{3000}]";
                    } else if (escaped == 't') {
                        repl = escapeCodePoint(9);
                    } else if (escaped < 0 || Character.isLetterOrDigit(escaped)) {
                        throw new IllegalArgumentException("unsupported escape \\" + (char) escaped);
                    } else {
                        repl = codePointPattern(escaped, caseInsensitive);
                    }

                    result.append(repl);
                    i += 2;
                    continue outer;
                }

                case '{': {
                    // copy a {n}, {n,} or {n,m} quantifier
                    while (true) {
                        int q = codePoints[i];
                        if (q == '}') {
                            break;
                        }
                        if (q != '{' && q != ',' && (q < '0' || q > '9')) {
                            Failures.failOnPattern(pattern);
                            return null;
                        }
                        ++i;
                        result.appendCodePoint(q);
                    }
                    result.append('}');
                    break;
                }

                default:
                    // everything else is literal
                    result.append(codePointPattern(cp, caseInsensitive));
                    break;
            }

            i++;
        }

        return result.toString();
    }
}
