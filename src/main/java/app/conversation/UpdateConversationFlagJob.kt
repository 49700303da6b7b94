package app.conversation

import app.conversation.ConversationStore.loadIndex
import app.conversation.ConversationStore.saveIndex
import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheUpdateConversationFlag(
    self: ConversationStore,
    pinned: Boolean,
    id: String,
) = self.scope.withLock {
    val conversations = loadIndex(self)
    val i = conversations.indexOfFirst { it.id == id }
    // An unknown id is a silent no-op and nothing is saved.
    if (i < 0) return@withLock
    val existing = conversations[i]
    // Only the pinned flag changes; the entry keeps its position in the index.
    conversations[i] = existing.copy(pinned = pinned)
    saveIndex(self, conversations)
}
