package chat

import app.navigation.BackStack
import app.sync.AppContainer
import com.jalraren.domain.model.Conversation

/**
 * Switches the current conversation and pops the back stack down to its first entry.
 */
private class ConversationSwitchTask(
    private val viewModel: AppContainer,
    private val conversation: Conversation,
    private val backStack: BackStack,
) {
    suspend fun run() {
        viewModel.conversationStore.switchTo(conversation.id)
        // Pop back to main
        while (backStack.stack.size > 1) {
            backStack.stack.removeAt(backStack.stack.lastIndex)
        }
    }
}
