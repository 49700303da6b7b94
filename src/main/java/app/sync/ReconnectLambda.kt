/*
 * Calls workspace getCount once, then collects settings so that each emission runs the
 * workspace-directory sync.
 */
package app.sync

import app.storage.getCount
import kotlinx.coroutines.CoroutineScope

internal class ReconnectLambda(val scope: AppContainer) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scope.workspace.getCount()
        scope.settingsStore.settings.collect(McpSettingsSync(scope, 2))
    }
}
