package com.jalraren.domain.model

import kotlinx.serialization.Serializable

/** One message of a conversation, as shown in the chat and stored in its file. */
@Serializable
data class ChatMessage(
    @JvmField val id: String,
    @JvmField val role: Role,
    @JvmField val content: String,
    @JvmField val timestamp: Long,
    @JvmField val status: MessageStatus = MessageStatus.DONE,
    /** Model and provider that wrote (or were asked for) this message. */
    @JvmField val model: String = "",
    @JvmField val providerId: String = "",
    /** Reasoning text the model streamed before its answer. */
    @JvmField val reasoning: String = "",
    @JvmField val toolCalls: List<ToolCallRecord> = emptyList(),
    @JvmField val usage: TokenUsage? = null,
    /** The error text shown when status is ERROR. */
    @JvmField val error: String = "",
)
