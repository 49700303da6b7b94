/*
 * Writes one conversation file and then upserts its meta into the index. Both steps run under the
 * same store lock that the loader, renamer and updater take, so their read-modify-write cycles
 * cannot interleave.
 */
package com.jalraren.data.store

import app.conversation.ConversationStore
import app.conversation.ConversationStore.fileFor
import app.conversation.ConversationStore.loadIndex
import app.conversation.ConversationStore.saveIndex
import app.conversation.ConversationStore.writeAtomically
import kotlinx.coroutines.sync.withLock

/** 将 [conversationToSave] 写入磁盘，并更新索引。 */
class ConversationSaver(
    private val store: ConversationStore,
    private val conversationToSave: StoredConversation,
) {
    suspend operator fun invoke() = store.scope.withLock {
        val json = store.json
        val meta = conversationToSave.meta
        val messages = conversationToSave.messages
        val size = messages.size
        // An updatedAt of 0 counts as unset and becomes the current time; any other value is kept.
        val updatedAt = meta.updatedAt.takeIf { it != 0L } ?: System.currentTimeMillis()

        // messageCount is taken before trimming. A save of 500 messages writes the last 400 but
        // records a count of 500.
        val updated = meta.copy(updatedAt = updatedAt, messageCount = size)

        val limited = if (messages.size > 400) {
            messages.takeLast(400)
        } else {
            messages
        }

        val persisted = StoredConversation(updated, limited)
        writeAtomically(
            fileFor(store, meta.id),
            json.encodeToString(StoredConversation.Companion.serializer(), persisted),
        )

        // 更新磁盘中的索引（或在新建时添加）
        val entries = loadIndex(store)
        // An entry with a matching id is replaced; otherwise the meta is appended as a new entry.
        val idx = entries.indexOfFirst { it.id == updated.id }
        if (idx >= 0) {
            entries[idx] = updated
        } else {
            entries.add(updated)
        }
        saveIndex(store, entries)
    }
}
