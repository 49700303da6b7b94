package app.conversation

import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheGetUnreadConversations(self: ConversationStore) = self.scope.withLock {
    // Only conversations with a positive unread count are returned.
    loadIndex(self).filter { it.unreadCount > 0 }.toList()
}
