package com.jalraren.data.store

import app.conversation.ConversationStore
import app.conversation.ConversationStore.fileFor
import kotlinx.coroutines.sync.withLock

/**
 * 从磁盘加载完整会话（消息列表）；文件不存在或解析失败时返回 null。
 * 在锁内读取，以便与更新器/保存器的读-修改-写周期互斥。
 */
class ConversationLoader(private val store: ConversationStore, private val conversationId: String) {
    suspend operator fun invoke(): StoredConversation? = store.scope.withLock {
        val file = fileFor(store, conversationId)
        // A missing file returns null, and so does a file that fails to decode.
        if (!file.exists()) return@withLock null
        runCatching {
            // Any read or decode exception is caught below and turns into null, so callers cannot
            // tell corruption from absence.
            store.json.decodeFromString(StoredConversation.Companion.serializer(), file.readText(Charsets.UTF_8))
        }.getOrNull()
    }
}
