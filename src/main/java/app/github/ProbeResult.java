/*
 * Value record of a boolean ok flag plus two strings, message and normalized, compared and hashed
 * over all three.
 */
package app.github;


public final class ProbeResult {
    public final boolean ok;
    public final String message;
    public final String normalized;

    /**
     * Both strings are null-checked before assignment, so a null argument throws at construction.
     * Because the fields are final, equals, hashCode and toString below never meet a null string.
     */
    public ProbeResult(boolean ok, String message, String normalized) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(normalized, "normalized");
        this.ok = ok;
        this.message = message;
        this.normalized = normalized;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProbeResult)) {
            return false;
        }
        ProbeResult probeResult = (ProbeResult) obj;
        if (this.ok != probeResult.ok || !kotlin.jvm.internal.Intrinsics.areEqual(this.message, probeResult.message) || !kotlin.jvm.internal.Intrinsics.areEqual(this.normalized, probeResult.normalized)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Same 31-multiplier scheme as the other records here: (hash(ok) * 31 + hash(message)) *
        // 31 + hash(normalized).
        return this.normalized.hashCode() + (Boolean.hashCode(this.ok) * 31 + this.message.hashCode()) * 31;
    }

    public final String toString() {
        // Appends the fields in declaration order to produce "ProbeResult(ok=..., message=...,
        // normalized=...)".
        boolean ok = this.ok;
        String message = this.message;
        String normalized = this.normalized;
        StringBuilder sb = new StringBuilder("ProbeResult(ok=");
        sb.append(ok);
        sb.append(", message=");
        sb.append(message);
        sb.append(", normalized=");
        return sb.append(normalized).append(")").toString();
    }
}
