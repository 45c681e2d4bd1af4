package enums;

/**
 * Enum values kept as plain ints (1 for the first constant, 2 for the second, ...), as the
 * popup's switch maps index them.
 */
public final class UnboxedEnums {
    /**
     * The values of an enum with count constants: 1 to count.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * The ordinal of a value: value - 1.
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
