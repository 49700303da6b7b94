package chat

import androidx.compose.runtime.MutableIntState
import app.sync.AppContainer
import com.jalraren.data.store.ConversationRenamer
import com.jalraren.domain.model.Conversation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Stores the given title for a conversation, reloads it in the chat agent if it is the open one
 * and bumps the counter.
 */
class ConversationSaveTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val query: String,
    private val counterState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java launches, with a trailing (unused) continuation. */
    constructor(viewModel: AppContainer, conversation: Conversation, query: String, counterState: MutableIntState, completion: Continuation<*>?) :
        this(viewModel, conversation, query, counterState)

    /**
     * The counter is bumped only after the rename and the reload, so anything keyed on it sees the
     * stored title.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.conversationStore
        withContext(store.io) {
            // Runs on the store's dispatcher and completes before the agent is checked.
            ConversationRenamer(store, query, conversation.id)()
        }
        // Refresh the open conversation
        val agent = viewModel.chatAgent
        // Only the open conversation is reloaded into the agent; other conversations are left
        // alone.
        if (agent.conversation.value?.id == conversation.id) {
            agent.openConversation(conversation.id)
        }
        // Bump the counter
        counterState.intValue++
    }
}
