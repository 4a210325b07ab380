/*
 * Bundles the state of one animation run: fixed inputs (converter, target value, start time and
 * cancel callback), the current value and running flag kept in state objects from
 * StateWidgets.mutableStateOf, and public mutable fields for velocity and frame timing that
 * callers update directly. Nothing here advances the animation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Only value and isRunning are observable state; velocityVector, lastFrameTimeNanos and
 * finishedTimeNanos are plain fields. finishedTimeNanos starts at Long.MIN_VALUE, isRunning at true.
 */
public final class AnimationState {
    public final ValueConverter converter;
    public final Object targetValue;
    public final long startTimeNanos;
    public final Function0 onCancel;
    public final MutableValueState value;
    public MotionVector velocityVector;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public final MutableValueState isRunning;

    public AnimationState(Object initialValue, ValueConverter converter, MotionVector initialVelocityVector, long lastFrameTimeNanos, Object targetValue, long startTimeNanos, Function0 onCancel) {
        this.converter = converter;
        this.targetValue = targetValue;
        this.startTimeNanos = startTimeNanos;
        this.onCancel = onCancel;
        this.value = StateWidgets.mutableStateOf(initialValue);
        // The passed velocity goes through Vectors.copyOf rather than being stored as the given
        // reference.
        this.velocityVector = Vectors.copyOf(initialVelocityVector);
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = Long.MIN_VALUE;
        this.isRunning = StateWidgets.mutableStateOf(Boolean.TRUE);
    }
}
