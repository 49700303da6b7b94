/*
 * Immutable bundle of per-tier, per-PerfMode rendering and history limits with equality over all
 * fields. copyWith builds a variant whose six tunable fields come from its arguments unless a mask
 * bit keeps the original value. tier, mode, markdownMaxBlocks, maxCodeBlockLines,
 * maxPinnedReasoningChars and requestHistoryLimit are always copied from the source. The
 * constructor and copyWith are both positional, so adding a field means touching them, equals,
 * hashCode and toString together.
 */
package app.changelog;

import com.jalraren.domain.model.PerfMode;

public final class ModeConfig {
    public final DeviceTier tier;
    public final PerfMode mode;
    public final int maxRenderedMessages;
    /**
     * Unlike the other limits this is a long, so hashCode folds it with Long.hashCode and both
     * halves contribute.
     */
    public final long streamThrottleMs;
    public final int markdownMaxBlocks;
    public final int maxCodeBlockLines;
    public final int maxPinnedReasoningChars;
    public final boolean enableAnimations;
    public final boolean enableCodeHighlight;
    public final boolean enableHaptics;
    public final int historyLoadLimit;
    public final int requestHistoryLimit;

    /**
     * Twelve positional arguments stored unchecked; several neighbouring ints share a type, so
     * swapping two of them at a call site still compiles.
     */
    public ModeConfig(
            DeviceTier tier,
            PerfMode mode,
            int maxRenderedMessages,
            long streamThrottleMs,
            int markdownMaxBlocks,
            int maxCodeBlockLines,
            int maxPinnedReasoningChars,
            boolean enableAnimations,
            boolean enableCodeHighlight,
            boolean enableHaptics,
            int historyLoadLimit,
            int requestHistoryLimit) {
        this.tier = tier;
        this.mode = mode;
        this.maxRenderedMessages = maxRenderedMessages;
        this.streamThrottleMs = streamThrottleMs;
        this.markdownMaxBlocks = markdownMaxBlocks;
        this.maxCodeBlockLines = maxCodeBlockLines;
        this.maxPinnedReasoningChars = maxPinnedReasoningChars;
        this.enableAnimations = enableAnimations;
        this.enableCodeHighlight = enableCodeHighlight;
        this.enableHaptics = enableHaptics;
        this.historyLoadLimit = historyLoadLimit;
        this.requestHistoryLimit = requestHistoryLimit;
    }

    // Copy of self; a set bit in mask keeps self's value instead of the matching argument.
    public static ModeConfig copyWith(ModeConfig self, int maxRenderedMessages, long streamThrottleMs, boolean enableAnimations, boolean enableCodeHighlight, boolean enableHaptics, int historyLoadLimit, int mask) {
        DeviceTier tier = self.tier;
        // Each field has its own bit: 4 here, then 8, 128, 256, 512 and 1024 below; no other bit
        // is read.
        int maxRendered = (mask & 4) != 0 ? self.maxRenderedMessages : maxRenderedMessages;
        long throttle = (mask & 8) != 0 ? self.streamThrottleMs : streamThrottleMs;
        boolean animations = (mask & 128) != 0 ? self.enableAnimations : enableAnimations;
        boolean code = (mask & 256) != 0 ? self.enableCodeHighlight : enableCodeHighlight;
        boolean haptics = (mask & 512) != 0 ? self.enableHaptics : enableHaptics;
        int history = (mask & 1024) != 0 ? self.historyLoadLimit : historyLoadLimit;
        // tier and mode are copied verbatim, so a copy stays on the same tier and PerfMode;
        // changing either needs a new ModeConfig.
        PerfMode mode = self.mode;
        // Example: mask 12 (4 plus 8) keeps self's maxRenderedMessages and streamThrottleMs, so a
        // maxRenderedMessages argument of 50 is discarded, while the remaining four tunable fields
        // come from the arguments.
        return new ModeConfig(tier, mode, maxRendered, throttle,
                self.markdownMaxBlocks, self.maxCodeBlockLines,
                self.maxPinnedReasoningChars, animations,
                code, haptics, history, self.requestHistoryLimit);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ModeConfig)) {
            return false;
        }
        ModeConfig config = (ModeConfig) o;
        // tier and mode are compared with ==, and all twelve fields take part.
        return tier == config.tier
                && mode == config.mode
                && maxRenderedMessages == config.maxRenderedMessages
                && streamThrottleMs == config.streamThrottleMs
                && markdownMaxBlocks == config.markdownMaxBlocks
                && maxCodeBlockLines == config.maxCodeBlockLines
                && maxPinnedReasoningChars == config.maxPinnedReasoningChars
                && enableAnimations == config.enableAnimations
                && enableCodeHighlight == config.enableCodeHighlight
                && enableHaptics == config.enableHaptics
                && historyLoadLimit == config.historyLoadLimit
                && requestHistoryLimit == config.requestHistoryLimit;
    }

    @Override
    public int hashCode() {
        // tier and mode must be non-null, since their hashCode is called directly.
        int result = tier.hashCode();
        result = 31 * result + mode.hashCode();
        result = 31 * result + maxRenderedMessages;
        result = 31 * result + Long.hashCode(streamThrottleMs);
        result = 31 * result + markdownMaxBlocks;
        result = 31 * result + maxCodeBlockLines;
        result = 31 * result + maxPinnedReasoningChars;
        result = 31 * result + Boolean.hashCode(enableAnimations);
        result = 31 * result + Boolean.hashCode(enableCodeHighlight);
        result = 31 * result + Boolean.hashCode(enableHaptics);
        result = 31 * result + historyLoadLimit;
        result = 31 * result + requestHistoryLimit;
        return result;
    }

    @Override
    public String toString() {
        // The text starts with PerfProfile, not ModeConfig, so log filters must match that prefix.
        return "PerfProfile(tier=" + tier
                + ", mode=" + mode
                + ", maxRenderedMessages=" + maxRenderedMessages
                + ", streamThrottleMs=" + streamThrottleMs
                + ", markdownMaxBlocks=" + markdownMaxBlocks
                + ", maxCodeBlockLines=" + maxCodeBlockLines
                + ", maxPinnedReasoningChars=" + maxPinnedReasoningChars
                + ", enableAnimations=" + enableAnimations
                + ", enableCodeHighlight=" + enableCodeHighlight
                + ", enableHaptics=" + enableHaptics
                + ", historyLoadLimit=" + historyLoadLimit
                + ", requestHistoryLimit=" + requestHistoryLimit + ")";
    }
}
