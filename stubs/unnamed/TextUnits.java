package unnamed;

/** Stand-in for Jetpack Compose's TextUnit helpers: a long with the unit type in the high 32 bits and the float value's bits in the low 32. */
public final class TextUnits {
    private TextUnits() {}

    private static final long UNIT_SP = 0x1_0000_0000L;

    /** TextUnitType values, indexed by the high 32 bits. */
    public static final UnitType[] types = UnitType.values();

    /** Int.sp: value in scale-independent pixels. */
    public static long sp(int value) {
        return UNIT_SP | (Float.floatToRawIntBits(value) & 0xFFFF_FFFFL);
    }

    /** TextUnit.equals: the packed values are the same. */
    public static boolean valueEquals(long first, long second) {
        return first == second;
    }

    /** TextUnit.toString: "Unspecified", "12.0.sp" or "1.5.em". */
    public static String describe(long unit) {
        UnitType type = types[(int) (unit >>> 32)];
        float value = Float.intBitsToFloat((int) unit);
        switch (type) {
            case Sp:
                return value + ".sp";
            case Em:
                return value + ".em";
            default:
                return "Unspecified";
        }
    }
}
