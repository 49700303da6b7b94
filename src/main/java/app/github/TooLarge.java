/*
 * PackResult outcome holding a file count, a raw byte count and a needChars figure instead of a
 * payload; all three take part in equality.
 */
package app.github;


public final class TooLarge implements PackResult {
    public final int fileCount;
    public final long rawBytes;
    public final int needChars;

    /**
     * Arguments run fileCount, needChars, rawBytes, unlike the field order. An int passed in the
     * long rawBytes slot widens silently, so positional callers must keep this exact order.
     */
    public TooLarge(int fileCount, int needChars, long rawBytes) {
        this.fileCount = fileCount;
        this.rawBytes = rawBytes;
        this.needChars = needChars;
    }

    public final int getFileCount() {
        return this.fileCount;
    }

    public final int getNeedChars() {
        return this.needChars;
    }

    public final long getRawBytes() {
        return this.rawBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TooLarge)) {
            return false;
        }
        TooLarge tooLarge = (TooLarge) obj;
        if (this.fileCount != tooLarge.fileCount || this.rawBytes != tooLarge.rawBytes || this.needChars != tooLarge.needChars) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (hash(fileCount) * 31 + hash(rawBytes)) * 31 + hash(needChars); all fields are
        // primitives, so none can be null.
        return Integer.hashCode(this.needChars) + (Integer.hashCode(this.fileCount) * 31 + Long.hashCode(this.rawBytes)) * 31;
    }

    public final String toString() {
        return "TooLarge(fileCount=" + this.fileCount + ", rawBytes=" + this.rawBytes + ", needChars=" + this.needChars + ")";
    }
}
