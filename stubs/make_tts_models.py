# Stand-in for the real Antalia voice (four ONNX models that cannot be had): writes four tiny
# working models with the input and output names and shapes OnnxSpeechSynthesizer uses, and the
# plain config that ModelConfig reads, into src/main/assets/models.
# Run with Debian's python3-onnx: /usr/bin/python3 stubs/make_tts_models.py
import math
import os

import numpy as np
import onnx
from onnx import TensorProto, helper, numpy_helper

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "models")
# Same symbols, same order as TextNormalizer.symbolIds.
VOCAB = ["<pad>", "<bos>", "<eos>"] + list(" .,?!'-:;") + list("abcçdefgğhıijklmnoöpqrsştuüvwxyz") + list("âîû")
CHANNELS, CHUNK_FRAMES, BINS = 4, 4, 1025


def features(sym):
    """Per-symbol latent target [f0 in bins, amplitude, spectral tilt, noise share] and frames."""
    if len(sym) > 1 or sym in " .,?!'-:;":
        frames = {".": 4, "?": 4, "!": 4, " ": 2}.get(sym, 2 if len(sym) == 1 else 1)
        return [12.0, 0.0, 0.005, 0.0], frames
    k = VOCAB.index(sym)
    if sym in "aeıioöuüâîû":
        # f0 of 12 or 16 bins (140 or 190 Hz): whole periods per 512-sample hop.
        return [12.0 + 4 * (k % 2), 40.0, 0.004 + 0.0005 * (k % 5), 0.0], 4
    noisy = sym in "cçfhjsşvz"
    return [12.0, 16.0 + 2.0 * (k % 3), 0.002 if noisy else 0.008, 0.7 if noisy else 0.1], 3


table = [features(s) for s in VOCAB]
emb = np.array([f for f, _ in table], dtype=np.float32)
logd = np.array([math.log(d) + 0.01 * (i % 7) for i, (_, d) in enumerate(table)], dtype=np.float32)


def const(name, value, dtype=np.float32):
    return numpy_helper.from_array(np.array(value, dtype=dtype), name)


def save(name, nodes, inputs, outputs, inits):
    graph = helper.make_graph(nodes, name, inputs, outputs, inits)
    model = helper.make_model(graph, opset_imports=[helper.make_opsetid("", 13)])
    model.ir_version = 8
    onnx.checker.check_model(model)
    onnx.save(model, os.path.join(OUT, name + ".onnx"))


f32 = lambda n, shape: helper.make_tensor_value_info(n, TensorProto.FLOAT, shape)
i64 = lambda n, shape: helper.make_tensor_value_info(n, TensorProto.INT64, shape)
N = helper.make_node
os.makedirs(OUT, exist_ok=True)

# text: ids [1,n] -> h [1,n,C] (embedding lookup), logd [1,n] (log-duration lookup)
save("text", [N("Gather", ["emb", "ids"], ["h"]), N("Gather", ["logd_table", "ids"], ["logd"])],
     [i64("ids", [1, "n"])], [f32("h", [1, "n", CHANNELS]), f32("logd", [1, "n"])],
     [numpy_helper.from_array(emb, "emb"), numpy_helper.from_array(logd, "logd_table")])

# cond: h [1,n,C], idx [1,F] -> ctok [1,F/k,k*C] (h of each frame's token), cnull zeros
save("cond", [N("Squeeze", ["h", "zero"], ["h2"]), N("Squeeze", ["idx", "zero"], ["idx1"]),
              N("Gather", ["h2", "idx1"], ["frames"]), N("Reshape", ["frames", "shape"], ["ctok"]),
              N("Mul", ["ctok", "nil"], ["cnull"])],
     [f32("h", [1, "n", CHANNELS]), i64("idx", [1, "F"])],
     [f32("ctok", [1, "L", CHANNELS * CHUNK_FRAMES]), f32("cnull", [1, "L", CHANNELS * CHUNK_FRAMES])],
     [const("zero", [0], np.int64), const("shape", [1, -1, CHANNELS * CHUNK_FRAMES], np.int64), const("nil", 0.0)])

# flow: one step x + dt * (target - x) / max(1 - t, 1e-3), target = cnull + cfg * (ctok - cnull)
save("flow", [N("Sub", ["ctok", "cnull"], ["d"]), N("Mul", ["d", "cfg"], ["gd"]), N("Add", ["cnull", "gd"], ["target"]),
              N("Sub", ["target", "x"], ["delta"]), N("Sub", ["one", "t"], ["rest"]), N("Max", ["rest", "eps"], ["restc"]),
              N("Div", ["dt", "restc"], ["rate"]), N("Mul", ["delta", "rate"], ["move"]), N("Add", ["x", "move"], ["x_next"])],
     [f32("x", [1, "L", CHANNELS * CHUNK_FRAMES]), f32("ctok", [1, "L", CHANNELS * CHUNK_FRAMES]),
      f32("cnull", [1, "L", CHANNELS * CHUNK_FRAMES]), f32("t", [1]), f32("dt", [1]), f32("cfg", [1])],
     [f32("x_next", [1, "L", CHANNELS * CHUNK_FRAMES])], [const("one", [1.0]), const("eps", [1e-3])])

# vocoder: z [1,L,k*C] -> per frame a harmonic spectrum, re [1,1025,F] bin-major, im zeros
nodes = [N("Reshape", ["z", "per_frame"], ["zf"]), N("Transpose", ["zf"], ["zt"], perm=[1, 0])]
for c, name in enumerate(["f0", "amp", "tilt", "noise"]):
    nodes.append(N("Gather", ["zt", "ch%d" % c], [name]))
nodes += [N("Range", ["r0", "r1", "r2"], ["bins"]), N("Reshape", ["bins", "column"], ["b"]),
          N("Max", ["f0", "one"], ["f0c"]), N("Mul", ["b", "two_pi"], ["b2"]), N("Div", ["b2", "f0c"], ["phase"]),
          N("Cos", ["phase"], ["cos"]), N("Relu", ["cos"], ["pos"]), N("Pow", ["pos", "four"], ["harm"]),
          N("Sub", ["one", "noise"], ["voiced"]), N("Mul", ["harm", "voiced"], ["hv"]), N("Mul", ["noise", "flat"], ["nf"]),
          N("Add", ["hv", "nf"], ["mix"]), N("Mul", ["b", "tilt"], ["bt"]), N("Neg", ["bt"], ["nbt"]), N("Exp", ["nbt"], ["env"]),
          N("Mul", ["mix", "env"], ["shape_"]), N("Mul", ["shape_", "amp"], ["mag"]), N("Unsqueeze", ["mag", "zero"], ["re"]),
          N("Mul", ["re", "nil"], ["im"])]
inits = [const("per_frame", [-1, CHANNELS], np.int64), const("column", [BINS, 1], np.int64), const("zero", [0], np.int64),
         const("r0", 0.0), const("r1", float(BINS)), const("r2", 1.0), const("one", 1.0), const("two_pi", 2 * math.pi),
         const("four", 4.0), const("flat", 0.3), const("nil", 0.0)]
inits += [const("ch%d" % c, [c], np.int64) for c in range(CHANNELS)]
save("vocoder", nodes, [f32("z", [1, "L", CHANNELS * CHUNK_FRAMES])],
     [f32("re", [1, BINS, "F"]), f32("im", [1, BINS, "F"])], inits)

# The values ModelConfig reads; Properties escapes keep the spaces of prefix and suffix.
config = {"sampleRate": 24000, "defaultSteps": 8, "defaultTemperature": 1.0, "cfgScale": 1.0, "noiseScale": 1.0,
          "durationScale": 1.2, "maxDuration": 20, "chunkFrames": CHUNK_FRAMES, "latentChannels": CHANNELS,
          "prefixText": "e\\u0020", "suffixText": "\\u0020e", "fadeMillis": 5.0, "postProcessGain": -3.0,
          "postProcessLowCut": 80.0, "postProcessHighCut": 8000.0, "postProcessPeak": 0.9,
          "vocabulary": "|".join(VOCAB)}
with open(os.path.join(OUT, "config.properties"), "w", encoding="utf-8") as out:
    out.write("# Stand-in voice: written by stubs/make_tts_models.py\n")
    out.writelines("%s=%s\n" % item for item in config.items())
