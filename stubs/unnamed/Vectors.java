package unnamed;

/** Stand-in for Jetpack Compose's AnimationVectorsKt. */
public final class Vectors {
    private Vectors() {}

    /** AnimationVector.copy: a new vector with the same components. */
    public static MotionVector copyOf(MotionVector vector) {
        return new MotionVector(vector.values.clone());
    }
}
