package unnamed;

/** Stand-in for Jetpack Compose's TwoWayConverter (value to AnimationVector and back); no member is called here. */
public interface ValueConverter {
}
