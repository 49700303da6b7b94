package app.chat.ui

import app.changelog.ChatAgent
import app.sync.AppContainer
import kotlinx.coroutines.withContext

/**
 * Skips while busy, and does nothing when there are no saved conversations.
 */
internal suspend fun reloadConversation(store: ChatAgent, chatController: AppContainer) {
    if (store.streaming.value) return
    val convo = withContext(chatController.conversationStore.io) {
        app.conversation.ConversationStore.loadIndex(chatController.conversationStore)
    }.firstOrNull() ?: return
    // Opens only the first (most recently updated) conversation returned.
    store.openConversation((convo as com.jalraren.domain.model.Conversation).id)
}
