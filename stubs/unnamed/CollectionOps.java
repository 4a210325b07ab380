package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Kotlin's Collection.plus(Iterable) (CollectionsKt): a new list of both in order. */
public final class CollectionOps {
    private CollectionOps() {}

    public static ArrayList plus(Collection first, Collection second) {
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }
}
