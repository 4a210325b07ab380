/*
 * Equality key made of a non-null Integer and an optional second value, compared by value and
 * usable in hash-based collections.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer leftKey, Object rightKey) {
        this.left = leftKey;
        this.right = rightKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinedKey)) {
            return false;
        }
        JoinedKey key = (JoinedKey) other;
        // left is dereferenced directly, so it must be non-null; right may be null.
        return this.left.equals(key.left) && Intrinsics.areEqual(this.right, key.right);
    }

    @Override
    public final int hashCode() {
        // Example: left 2 with a null right hashes to 2 * 31 + 0 = 62.
        int hash = this.left.hashCode() * 31;
        Object right = this.right;
        // enums hash by ordinal so the value stays the same between runs
        return (right instanceof Enum ? ((Enum<?>) right).ordinal() : right != null ? right.hashCode() : 0) + hash;
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
