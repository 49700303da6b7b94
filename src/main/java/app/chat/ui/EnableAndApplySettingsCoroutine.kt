package app.chat.ui

import app.changelog.ConversationStore
import com.jalraren.domain.model.AppSettings

/**
 * Marks busy before the settings are applied.
 */
internal suspend fun enableAndApplySettings(store: ConversationStore, settings: AppSettings) {
    store.setBusy(true)
    store.applySettings(settings)
}
