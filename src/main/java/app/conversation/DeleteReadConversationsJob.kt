package app.conversation

import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheDeleteReadConversations(self: ConversationStore) = self.scope.withLock {
    val conversations = loadIndex(self)

    val readConversations = conversations.filter { it.unreadCount <= 0 }
    if (readConversations.isEmpty()) return@withLock 0

    // A failed file delete is ignored, so its index entry is still removed.
    readConversations.forEach { conversation ->
        runCatching { fileFor(self, conversation.address).delete() }
    }

    conversations.removeAll { it.unreadCount <= 0 }
    saveIndex(self, conversations)

    // Returns how many read conversations were removed; zero when none were read.
    readConversations.size
}
