package app.conversation

import app.conversation.ConversationStore.loadIndex
import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheGetUnreadConversations(self: ConversationStore) = self.scope.withLock {
    // Only conversations that hold messages are returned.
    loadIndex(self).filter { it.messageCount > 0 }.toList()
}
