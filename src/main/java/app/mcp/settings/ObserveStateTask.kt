package app.mcp.settings

import app.sync.AppContainer

/**
 * Forwards each state the store emits to onState; the function has no logic of its own.
 */
private suspend fun observeState(container: AppContainer, onState: (com.jalraren.domain.model.AppState) -> Unit) {
    container.stateStore.observe(onState)
}
