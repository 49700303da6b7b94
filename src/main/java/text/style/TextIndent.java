package text.style;

import C2.q_2;

import N0.m_2;

/**
 * Indents for the first line and for the lines after it, stored as packed long values.
 */
public final class TextIndent {
    public final long firstLine;
    /**
     * None uses zero for both lines.
     */
    public static final TextIndent None = new TextIndent(q_2.D(0), q_2.D(0));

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
        // Compares the two indents with m_2.a, not with raw long equality.
        return m_2.a(this.firstLine, textIndent.firstLine) && m_2.a(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        N0.n_2[] unitTypes = m_2.b;
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    public final String toString() {
        return "TextIndent(firstLine=" + m_2.d(this.firstLine) + ", restLine=" + m_2.d(this.restLine) + ')';
    }
}
