package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Only position and isRunning are observable state; spec, velocity and target are plain fields.
 * target starts at Long.MIN_VALUE, isRunning at true.
 */
public final class AnimationState {
    public final ValueConverter converter;
    public final Object key;
    public final long startTime;
    public final Function0 onEnd;
    public final MutableValueState position;
    public MotionVector spec;
    public long velocity;
    public long target;
    public final MutableValueState isRunning;

    public AnimationState(Object initialValue, ValueConverter converter, MotionVector initialSpec, long initialVelocity, Object key, long startTime, Function0 onEnd) {
        this.converter = converter;
        this.key = key;
        this.startTime = startTime;
        this.onEnd = onEnd;
        this.position = StateWidgets.mutableStateOf(initialValue);
        this.spec = Vectors.copyOf(initialSpec);
        this.velocity = initialVelocity;
        this.target = Long.MIN_VALUE;
        this.isRunning = StateWidgets.mutableStateOf(Boolean.TRUE);
    }
}
