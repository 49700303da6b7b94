package chat

import androidx.compose.runtime.MutableState
import app.conversation.conversationCacheGetUnreadConversations
import app.sync.AppContainer
import com.jalraren.data.store.ConversationUpdater
import com.jalraren.domain.model.Conversation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Sets the conversation's working directory, reloads it in the chat agent if it is the open one
 * and reloads the conversation list when it is given one.
 */
class ConversationSelectTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val query: String,
    private val listState: MutableState<List<Conversation>>?,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java launches: the path picked in [selected] becomes the working directory; no list is reloaded. */
    constructor(viewModel: AppContainer, conversation: Conversation, selected: MutableState<String>, completion: Continuation<*>?) :
        this(viewModel, conversation, selected.value, null)

    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.conversationStore
        withContext(store.io) {
            ConversationUpdater(store, { it.copy(workingDirectory = query) }, conversation.id)()
        }
        val agent = viewModel.chatAgent
        if (agent.conversation.value?.id == conversation.id) {
            agent.openConversation(conversation.id)
        }
        listState ?: return
        listState.value = withContext(store.io) {
            conversationCacheGetUnreadConversations(store)
        }
    }
}
