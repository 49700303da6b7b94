package app.chat.ui

import app.changelog.ChatAgent
import com.jalraren.domain.model.AppSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a new conversation; the current settings apply from its first reply.
 */
internal suspend fun enableAndApplySettings(store: ChatAgent, settings: AppSettings) {
    store.newConversation()
}

/** The new-chat job of the middle chip. */
class EnableAndApplySettingsCoroutine(val store: ChatAgent, val settings: AppSettings) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = enableAndApplySettings(store, settings)
}
