/*
 * Step outcome carrying a count of fresh progress, compared and hashed by that integer alone.
 */
package app.agent.tool;

/** Step outcome signalling progress */
public final class Progress implements TitleEvent {
    public final int fresh;
    public Progress(int fresh) { this.fresh = fresh; }
    @Override public String toString() { return "Progress(fresh=" + fresh + ")"; }
    @Override public int hashCode() { return Integer.hashCode(fresh); }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof Progress)) return false; Progress other = (Progress) o; if (fresh != other.fresh) return false; return true; }
}
