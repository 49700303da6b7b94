/*
 * Holds a short excerpt of input that failed to parse, compared by value so two failures with the
 * same excerpt are equal.
 */
package app.agent.tool;

/** Parse failed; [preview] is a short excerpt for diagnostics */
public final class Broken {
    public final String preview;
    /**
     * The preview is rejected at construction if null, which hashCode relies on.
     */
    public Broken(String preview) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preview, "preview"); this.preview = preview; }
    @Override public String toString() { return "Broken(preview=" + preview + ")"; }
    @Override public int hashCode() { return preview.hashCode(); }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Broken)) return false; Broken other = (Broken) o; if (!kotlin.jvm.internal.Intrinsics.areEqual(preview, other.preview)) return false; return true; }
}
