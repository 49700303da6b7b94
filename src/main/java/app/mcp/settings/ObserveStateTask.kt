package app.mcp.settings

import app.sync.AppContainer

/**
 * Forwards each settings state the settings store emits to onState; the function has no logic
 * of its own.
 */
private suspend fun observeState(container: AppContainer, onState: (com.jalraren.domain.model.AppSettings) -> Unit) {
    container.settingsStore.settings.collect { onState(it) }
}
