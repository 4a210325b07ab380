package unnamed;

/** Stand-in for Jetpack Compose's AnimationVector: the components an animation moves. */
public final class MotionVector {
    public final float[] values;

    public MotionVector(float... values) {
        this.values = values;
    }
}
