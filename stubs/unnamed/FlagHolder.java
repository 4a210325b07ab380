package unnamed;

/** Stand-in for Kotlin's Ref.BooleanRef: a boolean a lambda can read and change. */
public final class FlagHolder {
    public boolean value;
}
