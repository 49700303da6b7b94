/*
 * Immutable pair of a peak flag and a millisecond countdown, as produced by QuietHours.windowAt,
 * with value equality.
 */
package app.changelog;

/**
 * Whether a moment lies inside a peak window, and how many milliseconds remain until that changes.
 */
public final class PeakWindow {
    public final boolean peak;
    public final long untilChangeMs;

    /**
     * Takes untilChangeMs first and peak second, the reverse of the field order.
     */
    public PeakWindow(long untilChangeMs, boolean peak) {
        this.peak = peak;
        this.untilChangeMs = untilChangeMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PeakWindow)) {
            return false;
        }
        PeakWindow that = (PeakWindow) o;
        return peak == that.peak && untilChangeMs == that.untilChangeMs;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(peak) * 31 + Long.hashCode(untilChangeMs);
    }

    @Override
    public String toString() {
        // Prints with the prefix Window, not the class name.
        return "Window(peak=" + peak + ", untilChangeMs=" + untilChangeMs + ")";
    }
}
