package app.mcp.settings

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs fetchText on the IO dispatcher and assigns the result back to the state on the caller's
 * context.
 */
private suspend fun fetchTextValue(container: AppContainer, value: MutableState<String>) {
    value.value = withContext(Dispatchers.IO) { container.fetchText() }
}
