package chat

import androidx.compose.runtime.MutableState
import app.conversation.ConversationDetail
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.withContext

/**
 * Clears the store's current conversation state if it is the given one,
 * updates the conversation in the store's repository and reloads the listing.
 */
private class ConversationRefreshTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val listState: MutableState<List<ChatMessage>>,
) {
    suspend fun run() {
        if (viewModel.conversationStore.current.value?.id == conversation.id) {
            viewModel.conversationStore.current.value = null
            viewModel.conversationStore.selected.value = emptyList()
            viewModel.conversationStore.detail.value = ConversationDetail()
        }
        withContext(viewModel.conversationStore.conversations.io) {
            viewModel.conversationStore.conversations.updateLastAccessed(conversation.id)
        }
        listState.value = withContext(viewModel.conversations.io) {
            viewModel.conversations.getUnread()
        }
    }
}
