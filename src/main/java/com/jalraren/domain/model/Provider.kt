package com.jalraren.domain.model

import kotlinx.serialization.Serializable

/**
 * A model provider the user configured: an OpenAI-compatible API or a paired DSH server, with the
 * request parameters used for it.
 */
@Serializable
data class Provider(
    @JvmField val id: String,
    @JvmField val name: String = "",
    @JvmField val type: ProviderType = ProviderType.OPENAI_COMPAT,
    /** Base URL of an OpenAI-compatible API. */
    @JvmField val baseUrl: String = "",
    /** Address of the paired DSH server. */
    @JvmField val pairingServerUrl: String = "",
    @JvmField val defaultModel: String = "",
    @JvmField val temperature: Float = 0.7f,
    @JvmField val topP: Float = 1.0f,
    /** Most tokens of one reply. */
    @JvmField val maxTokens: Int = 4096,
    /** The model's context window in tokens. */
    @JvmField val contextLimit: Int = 128000,
    /** Id of the prompt preset (PromptPresets) the system prompt starts from. */
    @JvmField val presetId: String = "vibe_coding",
    /** The user's own prompt text, added to the preset's. */
    @JvmField val customText: String = "",
    @JvmField val stream: Boolean = true,
    /** Whether to ask for usage in the stream (stream_options.include_usage). */
    @JvmField val supportsUsageInStream: Boolean = true,
    @JvmField val reasoningEffort: ReasoningEffort = ReasoningEffort.DEFAULT,
    /** Prices per million prompt and completion tokens. */
    @JvmField val inputPrice: Double = 0.0,
    @JvmField val outputPrice: Double = 0.0,
    /** Models the server listed at the last refresh. */
    @JvmField val availableModels: List<String> = emptyList(),
    /** Device name sent when pairing with a DSH server. */
    @JvmField val deviceName: String = "",
    @JvmField val lastRefreshAtMs: Long = 0L,
) {
    /** The address requests go to: the pairing server for DSH, the base URL otherwise. */
    val effectiveBaseUrl: String
        get() = if (type == ProviderType.DSH_SERVER) pairingServerUrl else baseUrl

    /**
     * Each flag's value is 1 shl n, so keeping name and type is 6 (0b110). Keeping everything
     * except defaultModel is (1 shl 21) - 1 - 32 = 2097119, which replaces only defaultModel. A
     * clear bit always takes its argument. For name, type, baseUrl, pairingServerUrl,
     * defaultModel, presetId, customText, reasoningEffort and availableModels, a null argument
     * then throws at `!!`. For temperature, maxTokens, contextLimit, stream,
     * supportsUsageInStream, the prices and lastRefreshAtMs, whatever is passed is stored,
     * including zero or false, so a caller that does not mean to change one must set its bit. Bits
     * 0, 7, 10 and 19 are never read, so their state changes nothing. Because this goes through
     * copy, id, topP and deviceName always come from p.
     */
    companion object {
        /**
         * Copy for Java callers. A set bit of [keepMask] keeps the current value of that field
         * (bit 0 id, 1 name, 2 type, 3 baseUrl, 4 pairingServerUrl, 5 defaultModel, 6 temperature,
         * 7 topP, 8 maxTokens, 9 contextLimit, 11 presetId, 12 customText, 13 stream,
         * 14 supportsUsageInStream, 15 reasoningEffort, 16 inputPrice, 17 outputPrice,
         * 18 availableModels, 19 deviceName, 20 lastRefreshAtMs; bit 10 is unused); id, topP and
         * deviceName have no argument and are always kept.
         */
        @JvmStatic
        fun copyWith(
            p: Provider,
            name: String?,
            type: ProviderType?,
            baseUrl: String?,
            pairingServerUrl: String?,
            defaultModel: String?,
            temperature: Float,
            maxTokens: Int,
            contextLimit: Int,
            presetId: String?,
            customText: String?,
            stream: Boolean,
            supportsUsageInStream: Boolean,
            reasoningEffort: ReasoningEffort?,
            inputPrice: Double,
            outputPrice: Double,
            availableModels: List<String>?,
            lastRefreshAtMs: Long,
            keepMask: Int,
        ): Provider = p.copy(
            name = if (keepMask and (1 shl 1) != 0) p.name else name!!,
            type = if (keepMask and (1 shl 2) != 0) p.type else type!!,
            baseUrl = if (keepMask and (1 shl 3) != 0) p.baseUrl else baseUrl!!,
            pairingServerUrl = if (keepMask and (1 shl 4) != 0) p.pairingServerUrl else pairingServerUrl!!,
            defaultModel = if (keepMask and (1 shl 5) != 0) p.defaultModel else defaultModel!!,
            temperature = if (keepMask and (1 shl 6) != 0) p.temperature else temperature,
            maxTokens = if (keepMask and (1 shl 8) != 0) p.maxTokens else maxTokens,
            contextLimit = if (keepMask and (1 shl 9) != 0) p.contextLimit else contextLimit,
            presetId = if (keepMask and (1 shl 11) != 0) p.presetId else presetId!!,
            customText = if (keepMask and (1 shl 12) != 0) p.customText else customText!!,
            stream = if (keepMask and (1 shl 13) != 0) p.stream else stream,
            supportsUsageInStream = if (keepMask and (1 shl 14) != 0) p.supportsUsageInStream else supportsUsageInStream,
            reasoningEffort = if (keepMask and (1 shl 15) != 0) p.reasoningEffort else reasoningEffort!!,
            inputPrice = if (keepMask and (1 shl 16) != 0) p.inputPrice else inputPrice,
            outputPrice = if (keepMask and (1 shl 17) != 0) p.outputPrice else outputPrice,
            availableModels = if (keepMask and (1 shl 18) != 0) p.availableModels else availableModels!!,
            lastRefreshAtMs = if (keepMask and (1 shl 20) != 0) p.lastRefreshAtMs else lastRefreshAtMs,
        )
    }
}
