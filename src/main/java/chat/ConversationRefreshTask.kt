/*
 * Deletes a conversation and refreshes the listing. If the chat agent has that conversation open,
 * its conversation, messages and live delta are cleared first. The store then deletes the
 * conversation on the store's dispatcher, and the list state is reloaded from the store.
 */
package chat

import androidx.compose.runtime.MutableState
import app.changelog.LiveDelta
import app.conversation.conversationCacheDeleteConversation
import app.conversation.conversationCacheGetUnreadConversations
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Clears the chat agent's open conversation if it is the given one, deletes the conversation from
 * the store and reloads the listing.
 */
class ConversationRefreshTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val listState: MutableState<List<Conversation>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val agent = viewModel.chatAgent
        // The open conversation is matched by id, so another instance with the same id also
        // matches.
        if (agent.conversation.value?.id == conversation.id) {
            agent.conversation.value = null
            agent.messages.value = emptyList()
            agent.liveDelta.value = LiveDelta("", "", 0, "")
        }
        val store = viewModel.conversationStore
        withContext(store.io) {
            conversationCacheDeleteConversation(store, conversation.id)
        }
        // This reload starts only after the delete has finished, so it reads the store after the
        // removal.
        listState.value = withContext(store.io) {
            conversationCacheGetUnreadConversations(store)
        }
    }
}
