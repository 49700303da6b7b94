package chat

import app.navigation.BackStack
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the conversation in the chat agent and pops the back stack down to its first entry.
 */
class ConversationSwitchTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val backStack: BackStack,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatAgent.openConversation(conversation.id)
        // Pop back to main
        while (backStack.stack.size > 1) {
            // Pops from the top until one entry is left; an empty or single-entry stack is left
            // unchanged.
            backStack.stack.removeAt(backStack.stack.lastIndex)
        }
    }
}
