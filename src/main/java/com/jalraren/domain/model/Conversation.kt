package com.jalraren.domain.model

import kotlinx.serialization.Serializable

/** A conversation's meta data: the entry of the conversation index and the head of its file. */
@Serializable
data class Conversation(
    @JvmField val id: String,
    @JvmField val title: String = "",
    @JvmField val createdAt: Long = 0L,
    @JvmField val updatedAt: Long = 0L,
    @JvmField val providerId: String = "",
    @JvmField val model: String = "",
    /** The session id a DSH server gave this conversation; empty for other providers. */
    @JvmField val remoteSessionId: String = "",
    /** The full message count, also when the file keeps only the newest messages. */
    @JvmField val messageCount: Int = 0,
    @JvmField val pinned: Boolean = false,
    /** The conversation's own directory in the workspace ("每个会话使用独立的工作目录"). */
    @JvmField val workingDirectory: String = "",
)
