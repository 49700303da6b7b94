/*
 * Renames one conversation while holding the store's lock. The index entry gets the new title and
 * a fresh updatedAt. If the conversation file exists, the title in that file's meta is rewritten
 * too. An id that is not in the index changes nothing, even when a matching file exists.
 */
package com.jalraren.data.store

import app.conversation.ConversationStore
import app.conversation.ConversationStore.fileFor
import app.conversation.ConversationStore.loadIndex
import app.conversation.ConversationStore.saveIndex
import app.conversation.ConversationStore.writeAtomically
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

        val entries = loadIndex(store)
        val idx = entries.indexOfFirst { it.id == id }
        // The index is saved before the file is touched, so the index change stands whether or not
        // the file step succeeds.
        if (idx >= 0) {
            entries[idx] = entries[idx].copy(title = title, updatedAt = System.currentTimeMillis())
            saveIndex(store, entries)

            val file = fileFor(store, id)
            if (file.exists()) {
                // Read, decode and write failures are caught here and dropped. Only the title is
                // copied into the file's meta; the file's updatedAt is left as stored.
                runCatching {
                    val content = json.decodeFromString(StoredConversation.Companion.serializer(), file.readText(Charsets.UTF_8))
                    val updatedMeta = content.meta.copy(title = title)
                    val updated = StoredConversation(updatedMeta, content.messages)
                    writeAtomically(file, json.encodeToString(StoredConversation.Companion.serializer(), updated))
                }
            }
        }
    }
}
