package chat

import androidx.compose.runtime.MutableIntState
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.withContext

/**
 * Stores the inverted flag of a conversation and bumps the counter.
 */
private class ConversationToggleTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val toggleState: MutableIntState,
) {
    suspend fun run() {
        val newUnread = !conversation.unread
        withContext(viewModel.conversations.io) {
            viewModel.conversations.setUnread(conversation.id, newUnread)
        }
        // Bump the counter
        toggleState.intValue++
    }
}
