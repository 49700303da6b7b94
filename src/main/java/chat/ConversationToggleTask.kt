package chat

import androidx.compose.runtime.MutableIntState
import app.conversation.conversationCacheUpdateConversationFlag
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Stores the inverted pinned flag of a conversation and bumps the counter.
 */
class ConversationToggleTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val toggleState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newPinned = !conversation.pinned
        val store = viewModel.conversationStore
        withContext(store.io) {
            conversationCacheUpdateConversationFlag(store, newPinned, conversation.id)
        }
        // Bump the counter
        toggleState.intValue++
    }
}
