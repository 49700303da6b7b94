package app.agent.tool;

/**
 * Input was truncated; [recovered] is the parseable object, [preview]
 * a short excerpt of the input
 */
public final class Truncated {
    public final R2.x_2 recovered;
    public final String preview;
    /**
     * Only preview is null-checked, yet hashCode dereferences recovered.d, so recovered must also
     * be non-null.
     */
    public Truncated(R2.x_2 recovered, String preview) { w2.o_2.e(preview, "preview"); this.recovered = recovered; this.preview = preview; }
    @Override public String toString() { return "Truncated(recovered=" + recovered + ", preview=" + preview + ")"; }
    /**
     * The hash combines recovered's backing d with preview using the usual factor of 31.
     */
    @Override public int hashCode() { int r = recovered.d.hashCode(); r = r * 31 + (preview.hashCode()); return r; }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Truncated)) return false; Truncated other = (Truncated) o; if (!w2.o_2.a(recovered, other.recovered)) return false; if (!w2.o_2.a(preview, other.preview)) return false; return true; }
}
