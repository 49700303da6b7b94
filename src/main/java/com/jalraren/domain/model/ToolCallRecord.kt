package com.jalraren.domain.model

import kotlinx.serialization.Serializable

/** One tool call of an assistant message: what the model asked for and how it ended. */
@Serializable
data class ToolCallRecord(
    @JvmField val id: String,
    @JvmField val name: String,
    /** The raw JSON argument text as the model sent it. */
    @JvmField val arguments: String = "",
    @JvmField val status: ToolStatus = ToolStatus.PENDING,
    /** The text sent back to the model; empty until the call has run. */
    @JvmField val result: String = "",
)
