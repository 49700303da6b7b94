package editing;

import androidx.compose.ui.text.TextRangeKt;

// Stands for androidx.compose.ui.text.TextRange, a value class Java can't box, unbox or compare:
// the packed start (high 32 bits) and end (low 32 bits) of a range.
public final class TextRange {
    public static final long Zero = 0L;
    public final long packedValue;

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
    }

    public static int start(long packedValue) {
        // The arithmetic shift keeps the sign. For example, packed 0x0000000300000007 gives start
        // 3 and end 7.
        return (int) (packedValue >> 32);
    }

    public static int end(long packedValue) {
        return (int) (packedValue & 0xffffffffL);
    }

    /**
     * min and max order a reversed range: start 5 and end 2 give min 2 and max 5.
     */
    public static int min(long packedValue) {
        return Math.min(start(packedValue), end(packedValue));
    }

    public static int max(long packedValue) {
        return Math.max(start(packedValue), end(packedValue));
    }

    public static boolean equalsImpl(long a, long b) {
        return a == b;
    }

    public static String toStringImpl(long packedValue) {
        return "TextRange(" + start(packedValue) + ", " + end(packedValue) + ')';
    }

    /** Both ends clamped to [0, length]; an unchanged range keeps its packed value. */
    public static long constrainRange(int length, long packedValue) {
        int start = Math.max(0, Math.min(start(packedValue), length));
        int end = Math.max(0, Math.min(end(packedValue), length));
        // For example, length 4 and range 2..9 give 2..4. A range already inside keeps its packed
        // value, so comparing packed values shows whether anything was clamped.
        if (start != start(packedValue) || end != end(packedValue)) {
            return TextRangeKt.TextRange(start, end);
        }
        return packedValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextRange && ((TextRange) other).packedValue == this.packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return toStringImpl(this.packedValue);
    }
}
