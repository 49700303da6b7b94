package app.mcp.settings

import app.sync.AppContainer
import com.jalraren.domain.model.AppSettings

/**
 * The collector's result is handed to settingsStore.update unchanged.
 */
internal suspend fun flowCollectBlock(flow: AppContainer, collector: (AppSettings) -> AppSettings) {
    flow.settingsStore.update(collector)
}
