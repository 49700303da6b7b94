/*
 * Renames the open conversation, bumps its update time, publishes it and saves it with the current
 * messages.
 */
package app.chat.ui

import app.changelog.ChatAgent
import com.jalraren.data.store.ConversationSaver
import com.jalraren.data.store.StoredConversation

internal suspend fun saveRenamedConversation(store: ChatAgent, newTitle: String) {
    // Without an open conversation nothing changes.
    val current = store.conversation.value ?: return
    val updated = current.copy(title = newTitle, updatedAt = System.currentTimeMillis())
    store.conversation.value = updated
    ConversationSaver(store.persistence, StoredConversation(updated, store.messages.value))()
}
