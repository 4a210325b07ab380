/*
 * Holds a mutable int location, where Integer.MIN_VALUE marks it invalid; toString appends the
 * value to the default identity string.
 */
package unnamed;

public final class SourceLocation {
    public int location;

    public SourceLocation(int location) {
        this.location = location;
    }

    public final boolean isValid() {
        return this.location != Integer.MIN_VALUE;
    }

    @Override 
    public final String toString() {
        return super.toString() + "{ location = " + this.location + " }";
    }
}
