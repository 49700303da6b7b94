package app.chat.ui

import app.changelog.ConversationStore
import com.jalraren.domain.model.AppSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Marks busy before the settings are applied.
 */
internal suspend fun enableAndApplySettings(store: ConversationStore, settings: AppSettings) {
    store.setBusy(true)
    store.applySettings(settings)
}

/** The new-chat job of the middle chip. */
class EnableAndApplySettingsCoroutine(val store: ConversationStore, val settings: AppSettings) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = enableAndApplySettings(store, settings)
}
