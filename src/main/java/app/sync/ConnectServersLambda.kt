package app.sync

import kotlinx.coroutines.CoroutineScope

internal class ConnectServersLambda(val context: AppContainer) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Mode 0 applies performance settings on every settings emission.
        context.settingsStore.settings.collect(McpSettingsSync(context, 0))
    }
}
