/*
 * Deletes one message by id from the open conversation, publishes the shorter list, then saves it.
 */
package app.chat.ui

import app.sync.AppContainer
import com.jalraren.data.store.ConversationSaver
import com.jalraren.data.store.StoredConversation
import com.jalraren.domain.model.ChatMessage
import kotlinx.coroutines.CoroutineScope

internal suspend fun removeMessage(chatController: AppContainer, message: ChatMessage) {
    val store = chatController.chatAgent
    // Skips while the agent's job is active.
    if (store.job?.isActive == true) return
    val conversation = store.conversation.value ?: return
    val updated = store.messages.value.filterNot { it.id == message.id }
    // Equal sizes mean no message had this id, so nothing is written.
    if (updated.size == store.messages.value.size) return
    store.messages.value = updated
    // Saving follows the state update, storing the same filtered list.
    ConversationSaver(store.persistence, StoredConversation(conversation, updated))()
}

/** The delete-message job of the message actions. */
class RemoveMessageCoroutine(val container: AppContainer, val message: ChatMessage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = removeMessage(container, message)
}
