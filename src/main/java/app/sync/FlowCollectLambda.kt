package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class FlowCollectLambda(@JvmField val context: AppContainer) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val t = context.settingsStateHolder
        // Only changes to the server list reach the sync, not unrelated settings updates.
        val f = t.map { it.mcpServers }.distinctUntilChanged()
        f.collect(McpSettingsSync(context, coroutineScope))
    }
}
