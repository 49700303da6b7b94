package app.work

import app.sync.AppContainer
import kotlinx.coroutines.withContext

/**
 * 在用量存储自己的调度器上执行 flush。
 */
class UsageSyncTask(
    private val container: AppContainer,
) {

    /**
     * 执行 flush 操作..
     */
    suspend fun run() {
        val store = container.usageStore

        // 切换到存储的调度器上执行
        withContext(store.io) {
            // Flush runs inside store.io so the store's disk work stays off the caller's
            // dispatcher.
            store.flush()
        }
    }
}
