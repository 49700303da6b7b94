package chat

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.withContext

/**
 * Updates the conversation from the given query, refreshes the conversation store
 * and reloads the conversation list.
 */
private class ConversationSelectTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val query: String,
    private val listState: MutableState<List<ChatMessage>>,
) {
    suspend fun run() {
        withContext(viewModel.conversations.io) {
            viewModel.conversations.update(conversation.id) { it.copy(query = query) }
        }
        viewModel.conversationStore.refresh()
        listState.value = withContext(viewModel.conversations.io) {
            viewModel.conversations.getUnread()
        }
    }
}
