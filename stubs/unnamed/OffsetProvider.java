package unnamed;

/** Stand-in for Jetpack Compose's OffsetProvider: the packed Offset of a selection handle. */
public interface OffsetProvider {
    long provide();
}
