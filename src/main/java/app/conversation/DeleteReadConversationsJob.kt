/*
 * Purges every conversation whose message count is zero or below: it deletes each one's file, then
 * drops those entries from the index and saves it, all under the store's lock.
 */
package app.conversation

import app.conversation.ConversationStore.fileFor
import app.conversation.ConversationStore.loadIndex
import app.conversation.ConversationStore.saveIndex
import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheDeleteReadConversations(self: ConversationStore) = self.scope.withLock {
    val conversations = loadIndex(self)

    val emptyConversations = conversations.filter { it.messageCount <= 0 }
    // Returning early skips rewriting the index when nothing matches.
    if (emptyConversations.isEmpty()) return@withLock 0

    // runCatching keeps one failed file deletion from stopping the others or the index update.
    emptyConversations.forEach { conversation ->
        runCatching { fileFor(self, conversation.id).delete() }
    }

    conversations.removeAll { it.messageCount <= 0 }
    saveIndex(self, conversations)

    // Returns how many empty conversations were removed; zero when there were none.
    emptyConversations.size
}
