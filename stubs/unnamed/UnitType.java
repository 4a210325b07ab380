package unnamed;

/** Stand-in for Jetpack Compose's TextUnitType: the unit in the high 32 bits of a packed TextUnit. */
public enum UnitType {
    Unspecified, Sp, Em
}
