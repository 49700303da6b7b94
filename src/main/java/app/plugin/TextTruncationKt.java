package app.plugin;

import kotlin.text.StringsKt;

public final class TextTruncationKt {
    // Keeps the head and the tail of long text and replaces the middle with a note.
    public static final String truncateMiddle(String str) {
        if (str.length() <= 1800) {
            return str;
        }
        int d = (int) (1800 * 0.55d);
        if (d < 1) {
            d = 1;
        }
        int i = 1800 - d;
        if (i < 1) {
            i = 1;
        }
        String str2 = str;
        int safeIndex = safeIndex(d, str2);
        int safeIndex2 = str2.length() - i;
        if (safeIndex2 <= 0) {
            safeIndex2 = 0;
        } else if (safeIndex2 >= str2.length()) {
            safeIndex2 = str2.length();
        } else if (Character.isLowSurrogate(str2.charAt(safeIndex2)) && Character.isHighSurrogate(str2.charAt(safeIndex2 - 1))) {
            safeIndex2++;
        }
        // Fallback for when the adjusted cuts meet or cross: plain prefix of at most 1800
        // characters.
        if (safeIndex2 <= safeIndex) {
            return StringsKt.take(str2, safeIndex(1800, str2));
        }
        String substring = str.substring(0, safeIndex);
        String substring2 = str.substring(safeIndex2);
        return substring + "\n…（中间省略 " + (str.length() - substring.length() - substring2.length()) + " 个字符）…\n" + substring2;
    }

    // Clamps the index to the string and keeps it from splitting a surrogate pair.
    public static int safeIndex(int i, String str) {
        if (i <= 0) {
            return 0;
        }
        if (i >= str.length()) {
            return str.length();
        }
        // Steps back one when the cut would fall between a high and a low surrogate.
        return Character.isLowSurrogate(str.charAt(i)) && Character.isHighSurrogate(str.charAt(i + (-1))) ? i - 1 : i;
    }
}
