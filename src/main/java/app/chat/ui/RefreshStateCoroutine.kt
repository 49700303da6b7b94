package app.chat.ui

import app.sync.AppContainer
import com.jalraren.domain.model.AgentMode
import com.jalraren.domain.model.AppSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the chosen agent mode in the settings.
 */
suspend fun AppContainer.refreshState(request: AgentMode) {
    @Suppress("UNCHECKED_CAST")
    settingsStore.update(SettingsUpdater(request, 0) as (AppSettings) -> AppSettings)
}

/** The job that applies an agent-mode choice. */
class RefreshStateCoroutine(val container: AppContainer, val mode: AgentMode) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = container.refreshState(mode)
}
