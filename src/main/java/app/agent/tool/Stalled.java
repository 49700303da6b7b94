/*
 * Step outcome recording why a step stalled, with value equality on the reason text.
 */
package app.agent.tool;

/** Step outcome signalling a stall, with its reason */
public final class Stalled implements TitleEvent {
    public final String reason;
    /**
     * A null reason is rejected at construction, so getReason, hashCode and toString never see
     * null.
     */
    public Stalled(String reason) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason"); this.reason = reason; }
    public String getReason() { return reason; }
    @Override public String toString() { return "Stalled(reason=" + reason + ")"; }
    @Override public int hashCode() { return reason.hashCode(); }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Stalled)) return false; Stalled other = (Stalled) o; if (!kotlin.jvm.internal.Intrinsics.areEqual(reason, other.reason)) return false; return true; }
}
