package com.jalraren.data.usage

/** Token and cost totals over a set of usage records, in total, per model and per day. */
data class UsageStats(
    /** Number of records, one per model request. */
    @JvmField val requests: Int = 0,
    @JvmField val inputTokens: Int = 0,
    @JvmField val outputTokens: Int = 0,
    @JvmField val cachedTokens: Int = 0,
    @JvmField val cost: Double = 0.0,
    /** The same totals per model, in the order the models first appear. */
    @JvmField val models: Map<String, UsageStats> = emptyMap(),
    /** The same totals per day (UsageRecord.day), in the order the days first appear. */
    @JvmField val days: Map<String, UsageStats> = emptyMap(),
) {
    /**
     * Cached tokens are not added: 1,000 input and 200 output give 1,200 whatever cachedTokens is.
     * Int arithmetic wraps past Int.MAX_VALUE.
     */
    val totalTokens: Int
        get() = inputTokens + outputTokens
}
