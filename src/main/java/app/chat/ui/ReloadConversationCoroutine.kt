package app.chat.ui

import app.changelog.ChatAgent
import app.sync.AppContainer
import kotlinx.coroutines.withContext

/**
 * Skips while busy, and does nothing when there are no unread conversations.
 */
internal suspend fun reloadConversation(store: ChatAgent, chatController: AppContainer) {
    if (store.streaming.value) return
    val convo = withContext(chatController.conversationStore.io) {
        chatController.conversationStore.getUnreadConversations()
    }.firstOrNull() ?: return
    // Opens only the first unread conversation returned.
    store.openConversation(convo.id)
}
