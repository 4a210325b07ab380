/*
 * An AbstractSet whose size() returns whatever the subclass's elementCount() gives; both
 * constructors do nothing, and the int argument is ignored.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, KMappedMarker {
    public SizedSet() {}

    public abstract int elementCount();

    @Override 
    public final int size() {
        return elementCount();
    }

    public SizedSet(int i) {}
}
