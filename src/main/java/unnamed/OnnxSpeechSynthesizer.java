/*
 * Turns text into audio by running four ONNX models in a fixed order. A text model yields hidden
 * states and per-token log-durations, and a conditioning model maps those to frames. A flow model
 * refines Gaussian noise over several steps, and a vocoder's real and imaginary outputs become
 * samples through SignalMath.inverseStft. The constructor builds a character-to-id map from the
 * vocabulary and opens the sessions. synthesizeChunks splits text into chunks and runs the model
 * pipeline for each under the shared lock, then trims prefix and suffix audio, adds pauses,
 * post-processes and hands each chunk to the callback. close takes the same lock before shutting
 * the sessions.
 */
package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import java.nio.FloatBuffer;
import java.nio.LongBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class OnnxSpeechSynthesizer implements AutoCloseable {
    public final ModelConfig config;
    /**
     * Maps each kept Character to its vocabulary position; since only positions above 2 are kept,
     * text never yields ids 0, 1 or 2, and tokenize uses 1 and 2 as its start and end markers.
     */
    public final LinkedHashMap charToId;
    public final int threadCount;
    public final OrtEnvironment environment;
    /**
     * Keys are "text", "cond", "flow" and "vocoder" in insertion order; runSession looks sessions
     * up here by those names.
     */
    public final LinkedHashMap sessions;
    /**
     * Held while a chunk runs through the models and while closing, so concurrent synthesizeChunks
     * calls take turns and close waits for a running chunk's model work.
     */
    public final Object lock = new Object();

    /**
     * Sessions get full graph optimization, sequential execution, threadCount intra-op threads and
     * a single inter-op thread.
     */
    public OnnxSpeechSynthesizer(ModelBundle models, ModelConfig config, int threads) {
        this.config = config;
        this.threadCount = threads;
        this.environment = OrtEnvironment.getEnvironment();

        ArrayList singleChars = new ArrayList();
        // The iterator pairs each vocabulary string with its position, and that position becomes
        // the token id; with vocabulary ["x","y","z","a"], "x" sits at 0 and is dropped, while "a"
        // maps to 3.
        IndexingIterator indexedVocabulary = new IndexingIterator(config.vocabulary.iterator());

        // Keep single characters whose id lies above the special tokens
        while (indexedVocabulary.hasNext()) {
            Object element = indexedVocabulary.next();
            IndexedValue entry = (IndexedValue) element;
            if (((String) entry.getValue()).length() == 1 && entry.getIndex() > 2) {
                singleChars.add(element);
            }
        }

        // Sized from the count of kept entries, with a floor of 16.
        int capacity = MapsKt.mapCapacity(Lists.sizeOrDefault(singleChars));
        LinkedHashMap charToId = new LinkedHashMap(capacity >= 16 ? capacity : 16);

        // When two kept entries hold the same character, the later put wins, so the higher
        // position becomes the id.
        for (Object element : singleChars) {
            charToId.put(Character.valueOf(((String) ((IndexedValue) element).getValue()).charAt(0)),
                    Integer.valueOf(((IndexedValue) element).getIndex()));
        }

        this.charToId = charToId;

        // Initialize the ONNX sessions

        OrtSession.SessionOptions sessionOptions = new OrtSession.SessionOptions();
        // Slots are filled one per created session, so at a failure the slots not yet reached stay
        // null and the catch skips them.
        Pair[] entries = new Pair[4];
        try {
            sessionOptions.setOptimizationLevel(OrtSession.SessionOptions.OptLevel.ALL_OPT);
            sessionOptions.setExecutionMode(OrtSession.SessionOptions.ExecutionMode.SEQUENTIAL);

            sessionOptions.setIntraOpNumThreads(this.threadCount);
            sessionOptions.setInterOpNumThreads(1);

            OrtSession textSession = this.environment.createSession(models.textModel, sessionOptions);
            entries[0] = new Pair("text", textSession);

            OrtSession condSession = this.environment.createSession(models.condModel, sessionOptions);

            entries[1] = new Pair("cond", condSession);
            OrtSession flowSession = this.environment.createSession(models.flowModel, sessionOptions);

            entries[2] = new Pair("flow", flowSession);
            OrtSession vocoderSession = this.environment.createSession(models.vocoderModel, sessionOptions);

            entries[3] = new Pair("vocoder", vocoderSession);

            this.sessions = MapsKt.linkedMapOf(entries);
        } catch (OrtException e) {
            // Sessions made before the failure are closed with it.
            for (Pair entry : entries) {
                // closeFinally with e attaches any close failure to e as a suppressed exception
                // rather than replacing it.
                AutoCloseableKt.closeFinally(entry == null ? null : (OrtSession) entry.getSecond(), e);
            }
            // Rethrows the checked OrtException without the constructor declaring it.
            throw sneakyThrow(e);
        } finally {
            // The options are closed whether session creation succeeded or failed.
            sessionOptions.close();
        }
    }

    /**
     * Returns true once every chunk has gone to callback, in order. Returns false as soon as
     * cancel reports true at a checkpoint: after the conditioning run, before each flow step or
     * before the vocoder. Any Throwable is rethrown unchanged.
     */
    public static boolean synthesizeChunks(
            OnnxSpeechSynthesizer synthesizer,
            String text,
            SynthesisOverrides overrides,
            Function0 cancel,
            Function1 callback,
            int defaultMask
    ) {
        try {
            // When bit 16 of defaultMask is set, the given cancel is replaced by a
            // DefaultCallbacks instance.
            if ((defaultMask & 16) != 0) {
                cancel = new DefaultCallbacks((byte) 8);
            }

            String trimmed = StringsKt.trim(text).toString();

            // Limit 0 lets split return every sentence piece; each is then trimmed and empty ones
            // are dropped.
            Iterable sentences = SignalMath.sentenceSplit.split(trimmed, 0);

            ArrayList trimmedSentences = new ArrayList(Lists.sizeOrDefault(sentences));

            for (Object item : sentences) {
                trimmedSentences.add(StringsKt.trim((String) item).toString());
            }

            ArrayList nonEmpty = new ArrayList();

            for (Object next : trimmedSentences) {
                if (((String) next).length() > 0) {
                    nonEmpty.add(next);
                }
            }

            ArrayList expanded = new ArrayList();

            // Sentences over 300 code points are split into clauses, empty clauses are dropped,
            // and the rest go through SignalMath.splitIntoChunks.
            for (Object item : nonEmpty) {
                String sentence = (String) item;
                // Length is counted in code points, so a surrogate pair counts once toward the 300
                // limit.
                if (sentence.codePointCount(0, sentence.length()) > 300) {
                    Iterable splitClauses = SignalMath.clauseSplit.split(sentence, 0);
                    ArrayList clauses = new ArrayList();

                    for (Object clause : splitClauses) {
                        if (((String) clause).length() > 0) {
                            clauses.add(clause);
                        }
                    }

                    expanded.addAll(SignalMath.splitIntoChunks(clauses));
                } else {
                    expanded.add(item);
                }
            }

            // The first chunk greedily joins pieces with single spaces while it stays within 80
            // code points; pieces of 50, 25 and 10 give 50, then 50+1+25=76, then 76+1+10=87 > 80
            // stops with taken=2, and the rest goes to SignalMath.splitIntoChunks.
            List chunks;
            if (!expanded.isEmpty()) {
                String firstChunk = "";
                int taken = 0;

                // The first chunk collects pieces up to 80 code points
                for (Object next : expanded) {
                    String piece = (String) next;
                    // The limit is checked only once firstChunk is non-empty, so the first piece
                    // is always taken even if it exceeds 80 code points.
                    if (firstChunk.length() > 0) {
                        int firstChunkLength = firstChunk.codePointCount(0, firstChunk.length());
                        if ((firstChunkLength + 1 + piece.codePointCount(0, piece.length())) > 80) {
                            break;
                        }
                    }

                    if (firstChunk.length() > 0) {
                        firstChunk = Formats.concat(firstChunk, " ", piece);
                    } else {
                        firstChunk = piece;
                    }

                    ++taken;
                }

                List rest = expanded.subList(taken, expanded.size());
                List candidates = CollectionsKt.plus(CollectionsKt.listOf(firstChunk), SignalMath.splitIntoChunks(rest));

                ArrayList withLetters = new ArrayList();

                // Chunks with no match of letterPattern are dropped, so the chunk index and total
                // passed to the callback count only the chunks that are kept.
                for (Object candidate : candidates) {
                    String candidateText = (String) candidate;
                    if (SignalMath.letterPattern.containsMatchIn(candidateText)) {
                        withLetters.add(candidate);
                    }
                }

                chunks = withLetters;
            } else {
                // With nothing left after splitting, the loop never runs and the method returns
                // true without calling callback.
                chunks = EmptyList.INSTANCE;
            }

            // One noise generator and one post-processor serve every chunk of this call.
            RandomVectorGenerator noiseGenerator = new RandomVectorGenerator((byte) 2);

            AudioPostProcessor postProcessor = new AudioPostProcessor(
                    synthesizer.config.sampleRate,
                    synthesizer.config.postProcessGain,
                    synthesizer.config.postProcessPeak,
                    synthesizer.config.postProcessLowCut,
                    synthesizer.config.postProcessHighCut
            );

            int chunkCounter = 0;
            Iterator chunkIterator = chunks.iterator();

            while (chunkIterator.hasNext()) {
                int chunkIndex = chunkCounter++;
                String chunk = (String) chunkIterator.next();

                ChunkResult result;
                // Only the model pipeline runs under the lock; pause padding, post-processing and
                // the callback run outside it.
                synchronized (synthesizer.lock) {
                    ModelConfig cfg = synthesizer.config;
                    Integer stepsOverride = overrides.steps;
                    // Steps is at least 1, so dt = 1/steps stays finite; an override of 0 becomes
                    // 1.
                    int steps = Math.max(1, stepsOverride != null ? stepsOverride : cfg.defaultSteps);
                    float cfgScale = cfg.cfgScale;
                    Float temperatureOverride = overrides.temperature;
                    // The override is used only when it is positive; null, zero or negative falls
                    // back to the configured default.
                    float temperature = temperatureOverride != null && temperatureOverride > 0.0f ? temperatureOverride : cfg.defaultTemperature;
                    float noiseScale = cfg.noiseScale;

                    SynthesisTimings timings = new SynthesisTimings();

                    long t0 = System.nanoTime();

                    String prefix = cfg.prefixText;
                    // A non-empty prefix applies when prefixTriggers is null, or when the chunk's
                    // first character is one of the triggers; otherwise it is cleared.
                    if (prefix.length() > 0) {
                        if (cfg.prefixTriggers != null) {
                            if (chunk.length() <= 0 || !Chars.containsChar(cfg.prefixTriggers, chunk.charAt(0))) {
                                prefix = "";
                            }
                        }
                    } else {
                        prefix = "";
                    }

                    String suffix = cfg.suffixText;
                    int prefixTokens;
                    int suffixTokens;

                    if (prefix.length() > 0) {
                        // tokenize adds a start and an end marker, so subtracting 2 leaves the
                        // mapped prefix characters; "ab" with both mapped gives 4 - 2 = 2.
                        prefixTokens = synthesizer.tokenize(prefix).length - 2;
                    } else {
                        prefixTokens = 0;
                    }

                    if (suffix.length() > 0) {
                        suffixTokens = synthesizer.tokenize(suffix).length - 2;
                    } else {
                        suffixTokens = 0;
                    }

                    StringBuilder inputBuilder = new StringBuilder();
                    // Tokenized together, the sequence is: start marker, prefixTokens prefix ids,
                    // chunk ids, suffixTokens suffix ids, end marker. The trimming step below
                    // relies on this layout.
                    String input = inputBuilder.append(prefix).append(chunk).append(suffix).toString();

                    int[] tokens = synthesizer.tokenize(input);
                    int n = tokens.length;

                    // Collects every tensor created or returned here so the outer finally closes
                    // them all; latent is tracked separately because each flow step replaces it.
                    ArrayList openTensors = new ArrayList();

                    try {
                        long[] tokenIds = new long[n];
                        for (int k = 0; k < n; k++) {
                            tokenIds[k] = tokens[k];
                        }

                        OnnxTensor textIds = OnnxTensor.createTensor(
                                synthesizer.environment,
                                LongBuffer.wrap(tokenIds),
                                new long[]{1L, n}
                        );
                        openTensors.add(textIds);

                        Map textInputs = Collections.singletonMap("ids", textIds);
                        LinkedHashMap textResult = synthesizer.runSession("text", textInputs, SetsKt.setOf(new String[]{"h", "logd"}));
                        CollectionsKt.addAll(openTensors, textResult.values());
                        Object logdValue = Maps.get("logd", textResult);
                        FloatBuffer logdBuffer = ((OnnxTensor) logdValue).getFloatBuffer();
                        float[] logd = new float[logdBuffer.remaining()];
                        logdBuffer.get(logd);

                        int[] durations = SignalMath.quantize(logd, tokens, temperature, cfg.durationScale, cfg.maxDuration);

                        long t1 = System.nanoTime();
                        timings.textMs = (t1 - t0) / 1e6;

                        int chunkFrames = cfg.chunkFrames;
                        int tokenCount = durations.length;
                        // frameEnds holds running sums of the durations: [2,3,1] gives [2,5,6]
                        // with totalFrames 6.
                        int[] frameEnds = new int[tokenCount];
                        int totalFrames = 0;

                        for (int k = 0; k < tokenCount; k++) {
                            totalFrames += durations[k];
                            frameEnds[k] = totalFrames;
                        }

                        // Rounds totalFrames up to a multiple of chunkFrames: with 6 and 4,
                        // (6+3)/4*4 = 8.
                        int frameCount = (totalFrames + chunkFrames - 1) / chunkFrames * chunkFrames;

                        // Map every frame to the token it belongs to
                        long[] frameToToken = new long[frameCount];
                        int tokenPos = 0;

                        // Continuing the example, frames 0-1 map to token 0, frames 2-4 to token 1
                        // and frame 5 to token 2. Padding frames 6-7 find tokenPos 3 and are
                        // clamped to the last token, 2.
                        for (int frame = 0; frame < frameCount; frame++) {
                            while (tokenPos < tokenCount && frameEnds[tokenPos] <= frame) {
                                tokenPos++;
                            }

                            frameToToken[frame] = Math.min(tokenPos, tokenCount - 1);
                        }

                        // In the example, 8 frames / 4 = 2 latent frames.
                        int latentFrames = frameCount / cfg.chunkFrames;

                        OnnxTensor idxTensor = OnnxTensor.createTensor(
                                synthesizer.environment,
                                LongBuffer.wrap(frameToToken),
                                new long[]{1L, frameCount}
                        );
                        openTensors.add(idxTensor);

                        OnnxTensor h = (OnnxTensor) Maps.get("h", textResult);
                        Map condInputs = MapsKt.mapOf(new Pair("h", h), new Pair("idx", idxTensor));

                        LinkedHashMap condResult = synthesizer.runSession("cond", condInputs, SetsKt.setOf(new String[]{"ctok", "cnull"}));
                        CollectionsKt.addAll(openTensors, condResult.values());

                        long t2 = System.nanoTime();
                        timings.condMs = (t2 - t1) / 1e6;

                        // Returning here still runs the finally block, so every collected tensor
                        // is closed.
                        if ((Boolean) cancel.invoke()) {
                            return false;
                        }

                        // The latent has shape [1, latentFrames, latentChannels*chunkFrames] and
                        // starts as Gaussian noise scaled by noiseScale.
                        int latentWidth = cfg.latentChannels * cfg.chunkFrames;

                        OnnxTensor latent = OnnxTensor.createTensor(
                                synthesizer.environment,
                                FloatBuffer.wrap(noiseGenerator.gaussian(noiseScale, latentFrames * latentWidth)),
                                new long[]{1L, latentFrames, latentWidth}
                        );
                        OnnxTensor dtTensor = OnnxTensor.createTensor(
                                synthesizer.environment,
                                FloatBuffer.wrap(new float[]{1.0f / steps}),
                                new long[]{1L}
                        );
                        OnnxTensor cfgTensor = OnnxTensor.createTensor(
                                synthesizer.environment,
                                FloatBuffer.wrap(new float[]{cfgScale}),
                                new long[]{1L}
                        );
                        openTensors.add(dtTensor);
                        openTensors.add(cfgTensor);

                        try {
                            // Step s passes time t = s/steps with the fixed dt; for 4 steps, t is
                            // 0, 0.25, 0.5 and 0.75.
                            for (int step = 0; step < steps; ++step) {
                                if ((Boolean) cancel.invoke()) {
                                    return false;
                                }

                                float t = step * (1.0f / steps);
                                OnnxTensor tTensor = OnnxTensor.createTensor(
                                        synthesizer.environment,
                                        FloatBuffer.wrap(new float[]{t}),
                                        new long[]{1L}
                                );

                                try {
                                    Map stepInputs = MapsKt.mapOf(
                                            new Pair("x", latent),
                                            new Pair("ctok", Maps.get("ctok", condResult)),
                                            new Pair("cnull", Maps.get("cnull", condResult)),
                                            new Pair("t", tTensor),
                                            new Pair("dt", dtTensor),
                                            new Pair("cfg", cfgTensor)
                                    );
                                    Set stepOutputs = Collections.singleton("x_next");
                                    LinkedHashMap stepResult = synthesizer.runSession("flow", stepInputs, stepOutputs);

                                    // The old latent is closed before being replaced; x_next is
                                    // not added to openTensors, so the variable alone owns it
                                    // until the finally below.
                                    latent.close();
                                    latent = (OnnxTensor) Maps.get("x_next", stepResult);
                                } catch (Throwable stepError) {
                                    // A failure to close tTensor is added to stepError as a
                                    // suppressed exception, and stepError is rethrown.
                                    AutoCloseableKt.closeFinally(tTensor, stepError);
                                    throw stepError;
                                }
                                AutoCloseableKt.closeFinally(tTensor, null);
                            }

                            long t3 = System.nanoTime();
                            timings.flowMs = (t3 - t2) / 1e6;

                            if ((Boolean) cancel.invoke()) {
                                return false;
                            }

                            Set vocoderOutputs = SetsKt.setOf(new String[]{"re", "im"});
                            Map vocoderInputs = Collections.singletonMap("z", latent);
                            LinkedHashMap vocoderResult = synthesizer.runSession("vocoder", vocoderInputs, vocoderOutputs);

                            CollectionsKt.addAll(openTensors, vocoderResult.values());

                            // The values are copied into Java arrays before the finally blocks
                            // close the vocoder tensors.
                            float[] real = extractFloats(vocoderResult, "re");
                            float[] imag = extractFloats(vocoderResult, "im");

                            long t4 = System.nanoTime();
                            timings.vocoderMs = (t4 - t3) / 1e6;

                            // SignalMath.inverseStft builds the sample array from the re and im
                            // outputs for frameCount frames.
                            float[] audio = SignalMath.inverseStft(real, imag, frameCount);

                            timings.waveformMs = (System.nanoTime() - t4) / 1e6;

                            // Cut the prefix and suffix audio away and fade the cut edges
                            if (prefix.length() > 0 || suffix.length() > 0) {
                                // Walking the running frame sums, prefixEnd becomes the end of
                                // token prefixTokens, the last prefix token after the start marker
                                // at 0. suffixStart becomes the end of token n-2-suffixTokens, the
                                // last chunk token. With n=10, prefixTokens 2 and suffixTokens 3,
                                // these are the ends of tokens 2 and 5.
                                int framePos = 0;
                                int prefixEnd = 0;
                                int suffixStart = 0;

                                for (int token = 0; token < n; ++token) {
                                    framePos += durations[token];
                                    if (token == prefixTokens) {
                                        prefixEnd = framePos;
                                    }

                                    if (token == n - 2 - suffixTokens) {
                                        suffixStart = framePos;
                                    }
                                }

                                // Frame positions are multiplied by 512 to get sample positions.
                                int startSample = prefix.length() > 0 ? prefixEnd * 512 : 0;

                                int endSample = suffix.length() > 0 ? suffixStart * 512 : audio.length;

                                // Fails if endSample exceeds the array, since Arrays.copyOfRange
                                // would otherwise pad the copy with zeros.
                                ArraysKt.copyOfRangeToIndexCheck(endSample, audio.length);
                                audio = Arrays.copyOfRange(audio, startSample, endSample);

                                // fadeMillis 10 at 24000 Hz gives 240 samples.
                                int fadeLen = (int) (cfg.fadeMillis * cfg.sampleRate / 1000.0f);

                                // Fades run only when the audio exceeds two fade lengths, so the
                                // fade-in and fade-out never overlap. The gain rises as
                                // i/(fadeLen-1) and reaches exactly 1. The i == last branch avoids
                                // dividing by zero when fadeLen is 1.
                                if (prefix.length() > 0 && fadeLen > 0 && audio.length > fadeLen * 2) {
                                    for (int i = 0; i < fadeLen; ++i) {
                                        int last = fadeLen - 1;
                                        float fadeIn = i == last ? 1.0f : (float) (1.0 / last * i);
                                        audio[i] *= fadeIn;
                                    }
                                }

                                if (suffix.length() > 0 && fadeLen > 0 && audio.length > fadeLen * 2) {
                                    int tail = audio.length - fadeLen;

                                    for (int i = 0; i < fadeLen; ++i) {
                                        int last = fadeLen - 1;
                                        // Mirrors the fade-in: the gain falls from 1 at the first
                                        // tail sample to exactly 0 at the last.
                                        float fadeOut = i == last ? 0.0f : (float) (-1.0 / last * i + 1.0);
                                        audio[tail + i] *= fadeOut;
                                    }
                                }
                            }

                            result = new ChunkResult();
                            result.audio = audio;
                            result.timings = timings;
                        } finally {
                            latent.close();
                        }
                    } finally {
                        // Each tensor is closed on its own and failures are swallowed, so one bad
                        // close does not stop the rest.
                        for (Object openTensor : openTensors) {
                            try {
                                AutoCloseableKt.closeFinally((AutoCloseable) openTensor, null);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }

                long postStart = System.nanoTime();

                float[] pcm = result.audio;

                // Pause after every chunk but the last, longer after sentence-ending punctuation
                if (chunkIndex < chunks.size() - 1) {
                    int length = pcm.length;
                    int sampleRate = synthesizer.config.sampleRate;

                    int end = chunk.length() - 1;
                    while (end >= 0 && CharsKt.isWhitespace(chunk.charAt(end))) {
                        end--;
                    }
                    Character lastChar = end >= 0 ? chunk.charAt(end) : null;

                    double pause = lastChar != null && (lastChar == '.' || lastChar == '?' || lastChar == '!') ? 0.12 : 0.06;

                    pcm = Arrays.copyOf(pcm, length + (int) (pause * sampleRate));
                }

                float[] processed = postProcessor.process(pcm);

                SynthesisTimings chunkTimings = result.timings;
                // postMs covers the pause padding and post-processing only.
                chunkTimings.postMs = (System.nanoTime() - postStart) / 1e6;

                AudioChunk audioChunk = new AudioChunk(chunk, processed, chunkIndex, chunks.size(), chunkTimings);

                callback.invoke(audioChunk);
            }

            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Copies the remaining floats of the named output tensor into a new array of exactly that
     * size.
     */
    public static final float[] extractFloats(
            LinkedHashMap outputs,
            String outputName
    ) {
        Object outputTensor = Maps.get(outputName, outputs);

        FloatBuffer buffer = ((OnnxTensor) outputTensor).getFloatBuffer();

        float[] values = new float[buffer.remaining()];

        buffer.get(values);

        return values;
    }

    /**
     * Produces start marker 1, the id of each mapped char, then end marker 2. Unmapped chars are
     * skipped, so "a?b" with '?' unmapped gives [1, id(a), id(b), 2] and "" gives [1, 2]. Lookup
     * is per UTF-16 char, so each half of a surrogate pair is looked up separately.
     */
    public final int[] tokenize(String text) {
        int[] tokens = new int[text.length() + 2];

        int tokenIndex = 1;
        tokens[0] = 1;

        int textLength = text.length();

        for (int i = 0; i < textLength; i++) {
            char character = text.charAt(i);
            Integer symbolId = (Integer) this.charToId.get(character);

            if (symbolId != null) {
                tokens[tokenIndex++] = symbolId;
            }
        }

        tokens[tokenIndex++] = 2;

        return Arrays.copyOf(tokens, tokenIndex);
    }

    /**
     * Runs the named session for the requested outputs and copies the results into a map keyed by
     * output name; the caller must close the returned tensors.
     */
    public final LinkedHashMap runSession(
            String name,
            Map inputs,
            Set outputNames
    ) {
        OrtSession session = (OrtSession) Maps.get(name, this.sessions);

        Iterable entries;
        try {
            entries = session.run(inputs, outputNames);
        } catch (OrtException e) {
            throw sneakyThrow(e);
        }

        int capacity = MapsKt.mapCapacity(Lists.sizeOrDefault(entries));

        LinkedHashMap map = new LinkedHashMap(capacity >= 16 ? capacity : 16);

        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            map.put(entry.getKey(), entry.getValue());
        }

        return map;
    }

    @Override
    public final void close() {
        // The first close failure propagates and leaves later sessions unclosed.
        synchronized (this.lock) {
            for (OrtSession session : (Collection<OrtSession>) this.sessions.values()) {
                try {
                    session.close();
                } catch (OrtException e) {
                    throw sneakyThrow(e);
                }
            }
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable leaves without a throws clause; it never
     * returns, and the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
