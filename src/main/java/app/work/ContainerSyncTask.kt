package app.work

import app.sync.AppContainer

/**
 * 调用 [AppContainer.usageStore] 的 flush。
 */
class ContainerSyncTask(
    private val container: AppContainer,
) {

    suspend fun run() {
        // Runs flush on the caller's dispatcher; unlike UsageSyncTask it does not switch to the
        // store's own dispatcher.
        container.usageStore.flush()
    }
}
