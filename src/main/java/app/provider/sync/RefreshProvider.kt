package app.provider.sync

import app.chat.ui.SettingsActionHandler
import app.sync.AppContainer
import com.jalraren.domain.model.Provider

/** Dispatches the refresh action for the given provider. */
internal suspend fun refreshProvider(
    deps: AppContainer,
    provider: Provider,
) {
    // This dispatches a SettingsActionHandler with 3, not a ProviderCommand.
    deps.dispatcher.dispatch(SettingsActionHandler(provider, 3))
}
