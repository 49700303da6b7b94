package settings

import app.sync.AppContainer
import com.jalraren.domain.model.AppSettings
import kotlinx.coroutines.CoroutineScope

/** Background job that applies one settings change through the settings store. */
class BlockRunner(
    val container: AppContainer,
    val block: (AppSettings) -> AppSettings,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the settings store's update with block returns. The scope argument is
        // unused.
        container.settingsStore.update(block)
    }
}
