package chat

import androidx.compose.runtime.MutableState
import app.conversation.conversationCacheGetUnreadConversations
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the conversation list on the store's dispatcher and stores it in the state.
 */
class MessageListLoader(
    private val viewModel: AppContainer,
    private val listState: MutableState<List<Conversation>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.conversationStore
        // The list is read on the store's dispatcher, and the state is set only after that read
        // returns.
        listState.value = withContext(store.io) {
            conversationCacheGetUnreadConversations(store)
        }
    }
}
