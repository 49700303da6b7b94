/*
 * Applies a caller-supplied transform to one conversation's index entry under the store's lock and
 * saves the index. It then rewrites the matching conversation file with the transformed meta,
 * keeping the file's own messages.
 */
package com.jalraren.data.store

import app.conversation.ConversationStore
import app.conversation.ConversationStore.fileFor
import app.conversation.ConversationStore.loadIndex
import app.conversation.ConversationStore.saveIndex
import app.conversation.ConversationStore.writeAtomically
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.sync.withLock

/** 用 [transform] 更新索引条目，并重写会话文件中的元信息。 */
class ConversationUpdater(
    private val store: ConversationStore,
    private val transform: (Conversation) -> Conversation,
    private val targetId: String,
) {
    suspend operator fun invoke() = store.scope.withLock {
        val id = targetId
        val transform = transform
        val json = store.json

        val entries = loadIndex(store)
        val idx = entries.indexOfFirst { it.id == id }
        // If the id is not in the index, transform is never called and neither the index nor the
        // file changes.
        if (idx >= 0) {
            val newMeta = transform(entries[idx])
            entries[idx] = newMeta
            saveIndex(store, entries)

            val file = fileFor(store, id)
            if (file.exists()) {
                // Read, decode and write failures are caught and dropped after the index has
                // already been saved.
                runCatching {
                    val content = json.decodeFromString(StoredConversation.Companion.serializer(), file.readText(Charsets.UTF_8))
                    // messageCount comes from the file's message list rather than from transform.
                    // The file meta therefore matches its own messages, while the index keeps
                    // whatever count transform returned.
                    val updated = StoredConversation(
                        newMeta.copy(messageCount = content.messages.size),
                        content.messages,
                    )
                    writeAtomically(file, json.encodeToString(StoredConversation.Companion.serializer(), updated))
                }
            }
        }
    }
}
