package com.jalraren.net.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One chat/completions reply object: a stream chunk, or the whole non-stream reply. Only the first
 * choice is read; usage may come in a chunk with no choices.
 */
@Serializable
data class OaiChunk(
    val choices: List<OaiChoice> = emptyList(),
    @Serializable(with = OaiUsageSerializer::class)
    val usage: OaiUsage? = null,
    @Serializable(with = OaiErrorBodySerializer::class)
    val error: OaiErrorBody? = null,
)

/** One choice of a chunk: a stream delta, or the full message of a non-stream reply. */
@Serializable
data class OaiChoice(
    @Serializable(with = OaiDeltaSerializer::class)
    val delta: OaiDelta? = null,
    @Serializable(with = OaiDeltaSerializer::class)
    val message: OaiDelta? = null,
    @SerialName("finish_reason")
    val finishReason: String? = null,
)

// The records below are Java classes with hand-written serializers, which the serialization plugin
// can't find on its own; these objects hand it those serializers.

@Suppress("UNCHECKED_CAST")
object OaiUsageSerializer : KSerializer<OaiUsage> by (OaiUsage.Companion.serializer() as KSerializer<OaiUsage>)

object OaiErrorBodySerializer : KSerializer<OaiErrorBody> by OaiErrorBody.Companion.serializer()

object OaiDeltaSerializer : KSerializer<OaiDelta> by OaiDelta.Companion.serializer()
