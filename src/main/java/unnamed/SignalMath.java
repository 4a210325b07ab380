/*
 * Gathers numeric and text helpers: FFT tables, log-duration quantization, an inverse short-time
 * Fourier transform, sentence chunking, and shelving biquad design. The static initializer fills
 * the window, bit-reversal and twiddle tables once, and inverseStft reads them as shared state.
 * Those tables are sized for 2048-sample frames, each computed as a 1024-point complex FFT.
 * designFilter ends by calling normalizeCoefficients. splitIntoChunks returns chunks of at most
 * 300 code points, calling itself on the space-split pieces of an overlong sentence.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class SignalMath {
    /**
     * A periodic Hann window of 2048 points equal to 0.5 minus 0.5·cos(2πi/2048), so index 0 is 0
     * and index 1024 is 1.
     */
    public static final double[] hannWindow;

    /**
     * Bit-reversal permutation for 1024 points using 10 bits; for example index 1 maps to 512 and
     * index 3 maps to 768.
     */
    public static final int[] bitReversal;

    /**
     * cos(2πi/1024) for i from 0 to 511, the twiddle factors read by the 1024-point butterflies;
     * sinTable holds the matching sines.
     */
    public static final double[] cosTable;

    public static final double[] sinTable;

    /**
     * 1024 entries of cos(2πi/2048), covering half a turn, used to fold a 1025-bin real spectrum
     * into 1024 complex inputs; sinTableHalf holds the matching sines.
     */
    public static final double[] cosTableHalf;

    public static final double[] sinTableHalf;

    /**
     * 10^(−0.05), about 0.891, an amplitude factor of −1 dB; fineGainStep is the −0.1 dB factor.
     */
    public static final double gainStep;

    public static final double fineGainStep;

    /**
     * Splits at whitespace that follows ., ? or !; the lookbehind keeps the punctuation on the
     * preceding piece. clauseSplit does the same after , ; or :, and letterPattern matches one
     * Unicode letter.
     */
    public static final Regex sentenceSplit;

    public static final Regex clauseSplit;

    public static final Regex letterPattern;

    static {
        int i;

        double[] table;
        int fftSize;
        table = new double[2048];
        fftSize = 2048;
        // Each index i gets 0.5 − 0.5·cos(2πi/2048); for example i = 512 gives 0.5 because the
        // cosine at a quarter turn is 0.
        for (i = 0; i < fftSize; ++i) {
            table[i] = 0.5 - Math.cos((i * 6.283185307179586) / fftSize) * 0.5;
        }
        hannWindow = table;
        fftSize = 1024;

        int[] rev;
        int bits;
        rev = new int[fftSize];
        bits = Integer.numberOfTrailingZeros(fftSize);
        for (i = 0; i < fftSize; ++i) {
            int reversed = 0;

            for (int b = 0; b < bits; ++b) {
                // Moves bit b of i to position bits−1−b; for example i = 6 (binary 0000000110)
                // becomes 0110000000, which is 384.
                reversed |= ((i >> b) & 1) << (bits - 1 - b);
            }

            rev[i] = reversed;
        }
        bitReversal = rev;
        table = new double[fftSize / 2];
        for (i = 0; i < fftSize / 2; ++i) {
            table[i] = Math.cos((i * 6.283185307179586) / fftSize);
        }
        cosTable = table;
        table = new double[fftSize / 2];
        for (i = 0; i < fftSize / 2; ++i) {
            table[i] = Math.sin((i * 6.283185307179586) / fftSize);
        }
        sinTable = table;
        // The array is sized while fftSize is still 1024, and fftSize is then set to 2048 for the
        // angles, giving 1024 entries that span a half turn.
        table = new double[fftSize];
        fftSize = 2048;
        for (i = 0; i < 1024; ++i) {
            table[i] = Math.cos((i * 6.283185307179586) / fftSize);
        }
        cosTableHalf = table;
        fftSize = 1024;
        table = new double[fftSize];
        fftSize = 2048;
        for (i = 0; i < 1024; ++i) {
            table[i] = Math.sin((i * 6.283185307179586) / fftSize);
        }
        sinTableHalf = table;
        gainStep = Math.pow(10.0d, -0.05d);
        fineGainStep = Math.pow(10.0d, -0.005d);
        sentenceSplit = new Regex("(?<=[.?!])\\s+");
        clauseSplit = new Regex("(?<=[,;:])\\s+");
        letterPattern = new Regex("\\p{L}");
    }

    /**
     * Divides b0, b1, b2, a1 and a2 by a0 and returns them in that order; a0 is dropped because it
     * would become 1. Both arrays need at least three entries, and an a0 of zero yields infinite
     * or NaN values.
     */
    public static final double[] normalizeCoefficients(double[] numerator, double[] denominator) {
        double a0 = denominator[0];
        return new double[]{numerator[0] / a0, numerator[1] / a0, numerator[2] / a0, denominator[1] / a0, denominator[2] / a0};
    }

    /**
     * logDurations hold natural logs. The output length follows tokens, and missing logDurations
     * entries are padded with 0, which is a value of 1 before division. Results are clamped to [1,
     * maxDuration].
     */
    public static final int[] quantize(float[] logDurations, int[] tokens, float temperature, float repeatScale, int maxDuration) {
        float boost;
        int last, count, i, frames;
        count = tokens.length;

        // Arrays.copyOf also truncates logDurations when it is longer than tokens.
        float[] adjusted = Arrays.copyOf(logDurations, count);
        // Adding ln(repeatScale) in the log domain multiplies the value by repeatScale, so a
        // repeatScale of 1 would add nothing.
        if (repeatScale != 1.0f) {
            boost = (float) Math.log(repeatScale);
            // Example: tokens [5, 5, 7, 7, 7] with repeatScale 2 visit i = 2 and 3. Index 2 (7
            // after 5) is unchanged, while index 3 (7 after 7) gains ln 2, doubling its value.
            // Fewer than four tokens means the loop does not run.
            last = count - 1;
            // The first two entries and the last entry are never adjusted. An entry that follows
            // the same token gets the boost unless its token is 3. A token-3 entry whose
            // neighbours i-2 and i are the same token gets the boost instead.
            for (i = 2; i < last; i++) {
                int token = tokens[i];
                int previousToken = tokens[i - 1];
                if (token == previousToken && token != 3) {
                    adjusted[i] = adjusted[i] + boost;
                } else if (previousToken == 3 && token == tokens[i - 2]) {
                    adjusted[i - 1] = adjusted[i - 1] + boost;
                }
            }
        }
        int[] quantized = new int[count];
        for (i = 0; i < count; i++) {
            // Example: exp(adjusted) = 10 with temperature 4 gives 2.5, which rounds to 2; 3.5
            // would round to 4.
            double rounded = ((float) Math.exp(adjusted[i])) / temperature;
            // diff is the fractional part, which picks among rounding up, rounding down and the
            // tie case at exactly 0.5.
            double floored = Math.floor(rounded);
            double diff = rounded - floored;
            frames = (int) floored;

            // Round half to even
            boolean shouldRound = false;
            if (diff > 0.5d) {
                shouldRound = true;
            }

            if (!shouldRound) {
                if (diff < 0.5d) {
                    shouldRound = false;
                } else if (frames % 2 != 0) {
                    shouldRound = true;
                }
            }

            if (shouldRound) {
                frames++;
            }

            // A value that rounds to 0 is raised to 1. The upper clamp is applied last, so a
            // maxDuration below 1 makes every entry equal maxDuration.
            quantized[i] = Math.min(maxDuration, Math.max(1, frames));
        }
        return quantized;
    }

    // Inverse STFT with 1025 bins per frame, hop 512 and Hann-window overlap-add
    public static final float[] inverseStft(float[] re, float[] im, int frames) {
        int bin;
        int hopSize = 512;
        int tailLength = hopSize * (frames - 1);

        // Output length before trimming is 512·(frames−1) + 2048; for example 3 frames give 1024 +
        // 2048 = 3072 samples.
        int outputSize = tailLength + 2048;
        double[] samples = new double[outputSize];
        double[] sumW2 = new double[outputSize];
        double[] buf_re = new double[1024];
        double[] buf_im = new double[1024];
        int specSize = 1025;
        int allSpecSize = frames * specSize;
        float[] spec_re = new float[allSpecSize];
        float[] spec_im = new float[allSpecSize];
        // Transpose the spectra from bin-major to frame-major order
        for (bin = 0; bin < specSize; ++bin) {
            // Bin b of frame f is read from index b·frames + f, so each input array needs
            // 1025·frames entries; with 4 frames, bin 2 of frame 1 is at index 9.
            int binStart = bin * frames;
            for (int frame = 0; frame < frames; ++frame) {
                spec_re[(frame * specSize) + bin] = re[binStart + frame];
                spec_im[(frame * specSize) + bin] = im[binStart + frame];
            }
        }

        int k;
        for (int frameIdx = 0; frameIdx < frames; ++frameIdx) {
            int base_off = frameIdx * 1025;
            int fftSize = 1024;
            // Pairs bin k with bin 1024−k and mixes them with the half-turn twiddles. One
            // 1024-point complex inverse FFT then yields 2048 real samples, the even ones in
            // buf_re and the odd ones in buf_im.
            for (k = 0; k < fftSize; ++k) {
                int index = base_off + k;

                double xRe = spec_re[index];

                double xIm;
                // Bin 0, and bin 1024 through the conjugate index, have their imaginary parts
                // taken as zero.
                if (k == 0) {
                    xIm = 0.0d;
                } else {
                    xIm = spec_im[index];
                }
                // For k = 0 the partner is bin 1024, and for k = 1 it is bin 1023.
                int conj_idx = (base_off + 1024) - k;
                double conjRe = spec_re[conj_idx];

                double conjIm;
                if (k == 0) {
                    conjIm = 0.0d;
                } else {
                    conjIm = -spec_im[conj_idx];
                }
                double sumRe = xRe + conjRe;
                double sumIm = xIm + conjIm;
                double diffRe = xRe - conjRe;
                double diffIm = xIm - conjIm;
                double c = cosTableHalf[k];
                double s = sinTableHalf[k];
                buf_re[k] = sumRe - ((diffIm * c) + (diffRe * s));
                buf_im[k] = (diffRe * c) - (diffIm * s) + sumIm;
            }
            // Swapping only when rev > i moves each pair once; swapping again from the other
            // index would undo the permutation.
            for (int i = 0; i < 1024; i++) {
                int rev = bitReversal[i];
                if (rev > i) {
                    double temp = buf_re[i]; buf_re[i] = buf_re[rev]; buf_re[rev] = temp;
                    double tempIm = buf_im[i]; buf_im[i] = buf_im[rev]; buf_im[rev] = tempIm;
                }
            }
            // Iterative radix-2 butterflies with positive-angle twiddles run on the bit-reversed
            // buffer. tableStep makes stage size s read every (1024/s)-th table entry, so s = 4
            // reads indices 0 and 256.
            for (int size = 2; size <= 1024; size <<= 1) {
                int halfSize = size >> 1;
                int tableStep = 1024 / size;
                for (int start = 0; start < 1024; start += size) {
                    for (int j = 0; j < halfSize; j++) {
                        int tableIdx = j * tableStep;
                        double tr = cosTable[tableIdx];
                        double ti = sinTable[tableIdx];
                        int a = start + j;
                        int b = a + halfSize;
                        double bRe = buf_re[b];
                        double bIm = buf_im[b];
                        double trans_re = (bRe * tr) - (bIm * ti);
                        double trans_im = (bRe * ti) + (bIm * tr);
                        buf_re[b] = buf_re[a] - trans_re;
                        buf_im[b] = buf_im[a] - trans_im;
                        buf_re[a] = buf_re[a] + trans_re;
                        buf_im[a] = buf_im[a] + trans_im;
                    }
                }
            }
            // Each value is divided by 2048 before windowing and adding; frame f covers output
            // indices 512f to 512f + 2047.
            double scale = 2048.0d;
            int seg_off = frameIdx * 512;
            for (int i = 0; i < 1024; i++) {
                double w1 = hannWindow[2 * i];
                double w2 = hannWindow[(2 * i) + 1];
                int out_idx = seg_off + (2 * i);
                samples[out_idx] = samples[out_idx] + (w1 * (buf_re[i] / scale));
                samples[out_idx + 1] = samples[out_idx + 1] + (w2 * (buf_im[i] / scale));
                // sumW2 gathers the squared window at each output index, which is later divided
                // out to undo the overlap weighting.
                sumW2[out_idx] = sumW2[out_idx] + (w1 * w1);
                sumW2[out_idx + 1] = sumW2[out_idx + 1] + (w2 * w2);
            }
        }
        // result has frames·512 slots but only the first 512·(frames−1) are written, so one frame
        // gives 512 zeros and zero frames gives an empty array.
        float[] result = new float[frames * hopSize];
        // Output starts after the first 1024 overlap-added samples
        for (int i = 0; i < tailLength; i++) {
            double den = sumW2[1024 + i];
            // A window sum of at most 1e-11 is replaced by 1, which avoids dividing by zero where
            // no window weight landed.
            result[i] = (float) (samples[1024 + i] / (den > 1.0E-11d ? den : 1.0d));
        }
        return result;
    }

    /**
     * Joins sentences greedily with single spaces into a new list of chunks. For example,
     * sentences of 200, 50 and 60 code points give two chunks: 200 and 50 join into 251, and
     * adding 60 would reach 312. An empty input yields an empty list.
     */
    public static ArrayList splitIntoChunks(List sentences) {
        String current = "";

        ArrayList chunks = new ArrayList<>();

        Iterator iterator = sentences.iterator();
        while (iterator.hasNext()) {
            String sentence = (String) iterator.next();

            int count = sentence.codePointCount(0, sentence.length());

            // An overlong sentence first flushes the pending chunk so chunk order follows sentence
            // order.
            if (count > 300) {
                if (current.length() > 0) {
                    chunks.add(current);
                    current = "";
                }

                // Overlong sentences are split at spaces when they have any
                if (Chars.containsChar(sentence, ' ')) {
                    String[] delimiters = {" "};
                    String delim = delimiters[0];

                    List subChunks;

                    if (delim.length() <= 0) {
                        subChunks = StringsKt.split(sentence, delimiters, false, 0);
                    } else {
                        // Splits at every single space; consecutive spaces give empty pieces, and
                        // joining them back with spaces restores the double spaces.
                        int index = StringsKt.indexOf(sentence, delim, 0, false);
                        if (index != -1) {
                            ArrayList pieces = new ArrayList<>(10);
                            subChunks = pieces;
                            int start = 0;
                            do {
                                pieces.add(sentence.subSequence(start, index).toString());
                                start = delim.length() + index;
                                index = StringsKt.indexOf(sentence, delim, start, false);
                            } while (index != -1);
                            pieces.add(sentence.subSequence(start, sentence.length()).toString());
                        } else {
                            subChunks = CollectionsKt.listOf(sentence.toString());
                        }
                    }

                    // The pieces contain no spaces, so the recursion goes only one level deeper,
                    // where each piece is either joined greedily or cut into runs.
                    chunks.addAll(splitIntoChunks(subChunks));
                    continue;
                }

                // Without spaces the sentence is cut into runs of 300 code points
                int[] codePoints = sentence.codePoints().toArray();
                // Example: 650 code points without spaces give runs of 300, 300 and 50.
                for (int i = 0; i < codePoints.length; i += 300) {
                    chunks.add(new String(codePoints, i, Math.min(300, codePoints.length - i)));
                }
            } else {
                String cur = current;
                // Lengths are counted in code points, so a surrogate pair counts once; the +1 is
                // the joining space.
                if (cur.length() > 0 && cur.codePointCount(0, cur.length()) + 1 + count > 300) {
                    chunks.add(cur);
                    cur = sentence;
                } else {
                    if (cur.length() <= 0) {
                        cur = sentence;
                    } else {
                        cur = Formats.concat(cur, " ", sentence);
                    }
                }

                current = cur;
            }
        }

        // The last pending chunk is added only if it is non-empty.
        if (current.length() > 0) {
            chunks.add(current);
        }

        return chunks;
    }

    // Shelving biquad; the coefficients are normalized by a0
    public static final double[] designFilter(double frequency, double gain, boolean isHighShelf, int sampleRate, double q) {
        // a is 10 raised to gain/40, so a gain of 6 gives about 1.413, and a gain of 0 gives
        // exactly 1.
        double a = Math.pow(10.0d, gain / 40.0d);
        double w0 = (6.283185307179586d * frequency) / sampleRate;
        double alpha = Math.sin(w0) / (2.0d * q);
        double cosw0 = Math.cos(w0);
        // sqrtTerm is added in b0 and a0 and subtracted in b2 and a2.
        double sqrtTerm = Math.sqrt(a) * 2.0d * alpha;
        double b0;
        double b1;
        double b2;
        double a0;
        double a1;
        double a2;
        // The high-shelf numerator reuses the base form of the low-shelf denominator, and the
        // reverse holds too, with the b terms scaled by a.
        if (isHighShelf) {
            double base = ((a - 1.0d) * cosw0) + (a + 1.0d);
            b0 = (base + sqrtTerm) * a;
            b1 = (((a + 1.0d) * cosw0) + (a - 1.0d)) * (-2.0d * a);
            b2 = (base - sqrtTerm) * a;
        } else {
            double base = (a + 1.0d) - ((a - 1.0d) * cosw0);
            b0 = (base + sqrtTerm) * a;
            b1 = ((a - 1.0d) - ((a + 1.0d) * cosw0)) * (2.0d * a);
            b2 = (base - sqrtTerm) * a;
        }
        // With a = 1 the numerator and denominator become equal, so zero gain yields b0 = a0, b1 =
        // a1 and b2 = a2.
        if (isHighShelf) {
            double base = (a + 1.0d) - ((a - 1.0d) * cosw0);
            a0 = base + sqrtTerm;
            a1 = ((a - 1.0d) - ((a + 1.0d) * cosw0)) * 2.0d;
            a2 = base - sqrtTerm;
        } else {
            double base = ((a - 1.0d) * cosw0) + (a + 1.0d);
            a0 = base + sqrtTerm;
            a1 = (((a + 1.0d) * cosw0) + (a - 1.0d)) * -2.0d;
            a2 = base - sqrtTerm;
        }
        return normalizeCoefficients(new double[]{b0, b1, b2}, new double[]{a0, a1, a2});
    }
}
