package unnamed;

/** Stand-in for Kotlin's KMappedMarker: marks a Java collection that Kotlin sees as read-only. */
public interface CollectionMarker {
}
