/*
 * Value holder for one release: three final fields set once by the constructor, with equality,
 * hashing and text form all derived from those three fields.
 */
package app.changelog;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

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
            // Intrinsics.areEqual is null-safe, so two null versions count as equal here.
            if (!Intrinsics.areEqual(this.version, other.version)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.date, other.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.highlights, other.highlights)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier and calls hashCode on each field
        // directly, so all three must be non-null. Example: field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int result = (this.version.hashCode() * 31 + this.date.hashCode()) * 31;
        return this.highlights.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ChangelogEntry(version=" + this.version + ", date=" + this.date + ", highlights=" + this.highlights + ")";
    }
}
