/*
 * Removes one conversation's index entry and deletes its backing file, both while holding the
 * store's lock.
 */
package app.conversation

import app.conversation.ConversationStore.fileFor
import app.conversation.ConversationStore.loadIndex
import app.conversation.ConversationStore.saveIndex
import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheDeleteConversation(self: ConversationStore, id: String) = self.scope.withLock {
    val index = loadIndex(self)
    index.removeAll { it.id == id }
    saveIndex(self, index)
    // The file is deleted after the index is saved, and an id absent from the index still reaches
    // this call.
    fileFor(self, id).delete()
}
