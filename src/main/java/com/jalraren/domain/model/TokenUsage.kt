package com.jalraren.domain.model

import kotlinx.serialization.Serializable

/** Token counts of one model reply (or a sum of several): prompt, completion and cached prompt tokens. */
@Serializable
data class TokenUsage(
    val promptTokens: Int = 0,
    val completionTokens: Int = 0,
    val cachedTokens: Int = 0,
) {
    /** True when no count is set, i.e. the server reported no usage. */
    val isEmpty: Boolean
        get() = promptTokens == 0 && completionTokens == 0 && cachedTokens == 0

    /** Field-by-field sum, used to total the usage of a message group. */
    operator fun plus(other: TokenUsage): TokenUsage = TokenUsage(
        promptTokens + other.promptTokens,
        completionTokens + other.completionTokens,
        cachedTokens + other.cachedTokens,
    )

    /**
     * EMPTY is the all-zero value. As a data class it equals any all-zero TokenUsage, so test with
     * == or isEmpty, not by reference.
     */
    companion object {
        @JvmField
        val EMPTY = TokenUsage()
    }
}
