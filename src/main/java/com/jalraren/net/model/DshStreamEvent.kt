package com.jalraren.net.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One event of a DSH server reply, told apart by [type]: text, reasoning, title, usage, session id,
 * completion or error. A blank type means the payload is an OpenAI-style chunk instead.
 */
@Serializable
data class DshStreamEvent(
    val type: String = "",
    val text: String? = null,
    val delta: String? = null,
    val reasoning: String? = null,
    @SerialName("reasoning_content")
    val reasoningContent: String? = null,
    val title: String? = null,
    @Serializable(with = OaiUsageSerializer::class)
    val usage: OaiUsage? = null,
    @SerialName("session_id")
    val sessionId: String? = null,
    val error: String? = null,
    val message: String? = null,
)
