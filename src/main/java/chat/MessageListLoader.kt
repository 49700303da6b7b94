package chat

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import kotlinx.coroutines.withContext

/**
 * Loads the conversation list on the repository's dispatcher and stores it in the state.
 */
private class MessageListLoader(
    private val viewModel: AppContainer,
    private val listState: MutableState<List<ChatMessage>>,
) {
    suspend fun run() {
        listState.value = withContext(viewModel.conversations.io) {
            viewModel.conversations.getUnread()
        }
    }
}
