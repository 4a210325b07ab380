package unnamed;

/** Stand-in for Kotlin's collectionSizeOrDefault (CollectionsKt) as called here, with no default: kotlin-stdlib's takes it. */
public final class Lists {
    private Lists() {}

    /** collectionSizeOrDefault(items, 10): a collection's size, else 10. */
    public static int sizeOrDefault(Iterable items) {
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : 10;
    }
}
