package chat

import androidx.compose.runtime.MutableIntState
import app.conversation.conversationCacheUpdateConversationFlag
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlin.coroutines.Continuation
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
    /** The form Java launches, with a trailing (unused) continuation. */
    constructor(viewModel: AppContainer, conversation: Conversation, toggleState: MutableIntState, completion: Continuation<*>?) :
        this(viewModel, conversation, toggleState)

    override suspend fun invoke(scope: CoroutineScope) {
        // Inverted from the value captured when the task was built, not from the store, so running
        // the same task twice writes the same flag both times.
        val newPinned = !conversation.pinned
        val store = viewModel.conversationStore
        withContext(store.io) {
            // The counter is bumped only after this write has completed.
            conversationCacheUpdateConversationFlag(store, newPinned, conversation.id)
        }
        // Bump the counter
        toggleState.intValue++
    }
}
