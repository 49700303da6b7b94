/*
 * Applies one settings update for a provider, built by SettingsActionHandler with the code 3, and
 * wraps it as a launchable job that ignores its scope.
 */
package app.provider.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.chat.ui.SettingsActionHandler
import app.sync.AppContainer
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Provider

/** Dispatches the refresh action for the given provider. */
internal suspend fun refreshProvider(
    deps: AppContainer,
    provider: Provider,
) {
    // Unchecked because only the function shape is verified at runtime, not its AppSettings
    // parameter and result types.
    @Suppress("UNCHECKED_CAST")
    deps.settingsStore.update(SettingsActionHandler(provider, 3) as (AppSettings) -> AppSettings)
}

/** The make-active job the provider list launches. */
class RefreshProvider(
    private val deps: AppContainer,
    private val provider: Provider,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshProvider(deps, provider)
}
