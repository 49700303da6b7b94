package com.jalraren.data.store

import app.conversation.ConversationStore
import kotlinx.coroutines.sync.withLock

/** 重命名会话并更新索引中的 updatedAt。 */
class ConversationRenamer(
    private val store: ConversationStore,
    private val newTitle: String,
    private val targetId: String,
) {
    suspend operator fun invoke() = store.scope.withLock {
        val id = targetId
        val title = newTitle
        val json = store.json

        val entries = store.loadIndex()
        val idx = entries.indexOfFirst { it.id == id }
        // An unknown id does nothing: the index is not touched and no file is written.
        if (idx >= 0) {
            entries[idx] = entries[idx].copy(title = title, updatedAt = System.currentTimeMillis())
            // The index is saved before the file is rewritten, so if the file rewrite fails the
            // index title and the file title differ.
            store.saveIndex(entries)

            val file = store.fileFor(id)
            if (file.exists()) {
                // Failures here are swallowed silently; updatedAt changes only in the index, not
                // in the file meta.
                runCatching {
                    val content = json.decodeFromString(StoredConversation.serializer(), file.readText(Charsets.UTF_8))
                    val updatedMeta = content.meta.copy(title = title)
                    val updated = StoredConversation(updatedMeta, content.messages)
                    store.writeAtomically(file, json.encodeToString(StoredConversation.serializer(), updated))
                }
            }
        }
    }
}
