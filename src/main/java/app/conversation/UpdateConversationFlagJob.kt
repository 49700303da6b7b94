package app.conversation

import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheUpdateConversationFlag(
    self: ConversationStore,
    starred: Boolean,
    address: String,
) = self.scope.withLock {
    val conversations = loadIndex(self)
    val i = conversations.indexOfFirst { it.address == address }
    // An unknown address is a silent no-op and nothing is saved.
    if (i < 0) return@withLock
    val existing = conversations[i]
    // Only the starred flag changes; the entry keeps its position in the index.
    conversations[i] = existing.copy(starred = starred)
    saveIndex(self, conversations)
}
