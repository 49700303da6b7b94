/*
 * Step outcome counting how many consecutive steps made no progress, compared and hashed by that
 * count alone.
 */
package app.agent.tool;

/** Step outcome: no progress for {@code streak} consecutive steps */
public final class NoProgress implements TitleEvent {
    public final int streak;
    /**
     * The streak is stored as given, with no range check.
     */
    public NoProgress(int streak) { this.streak = streak; }
    @Override public String toString() { return "NoProgress(streak=" + streak + ")"; }
    @Override public int hashCode() { return Integer.hashCode(streak); }
    @Override public boolean equals(Object o) { if (this == o) return true; if (!(o instanceof NoProgress)) return false; NoProgress other = (NoProgress) o; if (streak != other.streak) return false; return true; }
}
