package unnamed;

/** Stand-in for Jetpack Compose's ValueHolder of a CompositionLocal: gives the local's value for a locals map. */
public interface LocalValueSource {
    Object read(LocalValueMap locals);
}
