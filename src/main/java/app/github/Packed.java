/*
 * Value record pairing a base64 string with a file count and a raw byte count; two instances are
 * equal only when all three match.
 */
package app.github;

public final class Packed {
    public final String base64;
    public final int fileCount;
    public final long rawBytes;

    /**
     * Parameter order is fileCount, rawBytes, base64, the reverse of the field declarations, so
     * positional callers must not follow the field order.
     */
    public Packed(int fileCount, long rawBytes, String base64) {
        this.base64 = base64;
        this.fileCount = fileCount;
        this.rawBytes = rawBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Packed)) {
            return false;
        }
        Packed packed = (Packed) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.base64, packed.base64) || this.fileCount != packed.fileCount || this.rawBytes != packed.rawBytes) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines base64, then fileCount, then rawBytes with factor 31. base64 is dereferenced
        // here, so it must be non-null even though equals tolerates null.
        return Long.hashCode(this.rawBytes) + (this.base64.hashCode() * 31 + this.fileCount) * 31;
    }

    public final String toString() {
        return "Packed(base64=" + this.base64 + ", fileCount=" + this.fileCount + ", rawBytes=" + this.rawBytes + ")";
    }
}
