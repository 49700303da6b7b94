package core;

/**
 * Hash steps of generated hashCode methods: each adds one field's hash to the running value and
 * multiplies by the given factor (31), as a data class hashCode folds its fields in order.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /**
     * value must be non-null. For example, hash 0, factor 31 and "a" give (0 + 97) * 31 = 3007.
     */
    public static int ofString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    public static int ofLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /**
     * ofFloat and ofInt take the value first and the hash second. Swapping them in ofInt still
     * compiles.
     */
    public static int ofFloat(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }

    public static int ofInt(int value, int hash, int factor) {
        return (Integer.hashCode(value) + hash) * factor;
    }

    public static int ofBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
