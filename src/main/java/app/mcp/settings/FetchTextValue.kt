package app.mcp.settings

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the key store's description on the IO dispatcher and assigns it back to the state on the
 * caller's context.
 */
private suspend fun fetchTextValue(container: AppContainer, value: MutableState<String>) {
    value.value = withContext(Dispatchers.IO) { container.credentialStore.describe() }
}
