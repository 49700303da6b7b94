package app.changelog;

import java.util.List;
import org.mozilla.javascript.ast.a_2;
import w2.o_2;

/**
 * Value type: equality and hash cover version, date and highlights together.
 */
public final class ChangelogEntry {

    public final String version;
    public final String date;
    public final List<String> highlights;

    public ChangelogEntry(String version, String date, List<String> highlights) {
        this.version = version;
        this.date = date;
        this.highlights = highlights;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ChangelogEntry)) {
                return false;
            }
            ChangelogEntry other = (ChangelogEntry) obj;
            if (!o_2.a(this.version, other.version)) {
                return false;
            }
            if (!o_2.a(this.date, other.date)) {
                return false;
            }
            if (!o_2.a(this.highlights, other.highlights)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // version and highlights are dereferenced directly, so both must be non-null or hashCode
        // throws; the constructor does not check this.
        int result = a_2.a(this.version.hashCode() * 31, 31, this.date);
        return this.highlights.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ChangelogEntry(version=" + this.version + ", date=" + this.date + ", highlights=" + this.highlights + ")";
    }
}
