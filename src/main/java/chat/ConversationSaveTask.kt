package chat

import androidx.compose.runtime.MutableIntState
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.withContext

/**
 * Stores the given text for a conversation, refreshes the conversation store
 * and bumps the counter.
 */
private class ConversationSaveTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val query: String,
    private val counterState: MutableIntState,
) {
    suspend fun run() {
        withContext(viewModel.conversations.io) {
            viewModel.conversations.setQuery(conversation.id, query)
        }
        // Refresh the conversation store
        viewModel.conversationStore.refresh()
        // Bump the counter
        counterState.intValue++
    }
}
