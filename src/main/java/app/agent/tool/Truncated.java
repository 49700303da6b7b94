/*
 * Holds the part of a cut-off input that could still be parsed together with a short excerpt of
 * that input, compared by both fields.
 */
package app.agent.tool;

/**
 * Input was truncated; [recovered] is the parseable object, [preview]
 * a short excerpt of the input
 */
public final class Truncated {
    public final kotlinx.serialization.json.JsonObject recovered;
    public final String preview;
    /**
     * Only preview is null-checked; recovered is stored as given.
     */
    public Truncated(kotlinx.serialization.json.JsonObject recovered, String preview) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preview, "preview"); this.recovered = recovered; this.preview = preview; }
    @Override public String toString() { return "Truncated(recovered=" + recovered + ", preview=" + preview + ")"; }
    /**
     * Hash combines the two fields as hash(recovered)·31 + hash(preview).
     */
    @Override public int hashCode() { int r = recovered.hashCode(); r = r * 31 + (preview.hashCode()); return r; }
    /**
     * Both the recovered object and the preview must match for equality.
     */
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Truncated)) return false; Truncated other = (Truncated) o; if (!kotlin.jvm.internal.Intrinsics.areEqual(recovered, other.recovered)) return false; if (!kotlin.jvm.internal.Intrinsics.areEqual(preview, other.preview)) return false; return true; }
}
