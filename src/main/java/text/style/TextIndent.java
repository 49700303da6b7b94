/*
 * Holds two packed text-unit lengths, firstLine and restLine, and None sets both to 0 sp.
 * Equality, hashing and the string form use both fields.
 */
package text.style;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextIndent {
    public final long firstLine;
    public static final TextIndent None = new TextIndent(TextUnitKt.getSp(0), TextUnitKt.getSp(0));

    public TextIndent(long j, long j2) {
        this.firstLine = j;
        this.restLine = j2;
    }

    public final long restLine;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        // Compares the two indents with TextUnitOps.equals, not with raw long equality.
        return TextUnitOps.equals(this.firstLine, textIndent.firstLine) && TextUnitOps.equals(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        // Computed as 31 times the firstLine hash plus the restLine hash, taken over the raw
        // longs.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    public final String toString() {
        // Each length is rendered through TextUnitOps.toString rather than as a raw long.
        return "TextIndent(firstLine=" + TextUnitOps.toString(this.firstLine) + ", restLine=" + TextUnitOps.toString(this.restLine) + ')';
    }
}
