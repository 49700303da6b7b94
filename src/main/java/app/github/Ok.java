/*
 * Success outcome of a PackResult, wrapping a Packed value; equality and hashing delegate to it.
 */
package app.github;

public final class Ok implements PackResult {
    public final Packed packed;

    public Ok(Packed packed) {
        this.packed = packed;
    }

    public final Packed getPacked() {
        return this.packed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ok)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.packed, ((Ok) obj).packed)) {
            return false;
        }
        return true;
    }

    /**
     * Delegates to Packed.hashCode, which covers all three Packed fields, so equal payloads give
     * equal hashes.
     */
    public final int hashCode() {
        return this.packed.hashCode();
    }

    public final String toString() {
        return "Ok(packed=" + this.packed + ")";
    }
}
