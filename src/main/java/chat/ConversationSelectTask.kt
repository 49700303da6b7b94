package chat

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import com.jalraren.data.store.ConversationUpdater
import com.jalraren.domain.model.Conversation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Sets the conversation's working directory and reloads it in the chat agent if it is the open one.
 */
class ConversationSelectTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java launches: the path picked in [selected] becomes the working directory. */
    constructor(viewModel: AppContainer, conversation: Conversation, selected: MutableState<String>, completion: Continuation<*>?) :
        this(viewModel, conversation, selected.value)

    /**
     * query is the path as it was when the task was built; later changes to the picker state are
     * not seen.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.conversationStore
        withContext(store.io) {
            // Only workingDirectory changes; copy keeps every other field.
            ConversationUpdater(store, { it.copy(workingDirectory = query) }, conversation.id)()
        }
        val agent = viewModel.chatAgent
        // Reloads the open conversation so the agent uses the new directory.
        if (agent.conversation.value?.id == conversation.id) {
            agent.openConversation(conversation.id)
        }
    }
}
