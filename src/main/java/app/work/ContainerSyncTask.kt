/*
 * Runs as a suspending task that receives a coroutine scope, ignores it, and flushes the
 * container's usage store.
 */
package app.work

import app.sync.AppContainer
import com.jalraren.data.usage.flush
import kotlinx.coroutines.CoroutineScope

/**
 * 调用 [AppContainer.usageStore] 的 flush。
 */
class ContainerSyncTask(
    private val container: AppContainer,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        container.usageStore.flush()
    }
}
