package app.sync

import kotlinx.coroutines.CoroutineScope

internal class ConnectServersLambda(val context: AppContainer) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Mode 0 applies performance settings on every UI state emission.
        context.uiState.collect(McpSettingsSync(context, 0))
    }
}
