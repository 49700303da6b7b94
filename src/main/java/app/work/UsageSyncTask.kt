package app.work

import app.sync.AppContainer
import com.jalraren.data.usage.clear
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 在用量存储自己的调度器上清除统计（"只清除统计，不影响会话内容"）。
 */
class UsageSyncTask(
    private val container: AppContainer,
) : suspend (CoroutineScope) -> Unit {

    /**
     * 执行清除操作。
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val store = container.usageStore

        // 切换到存储的调度器上执行
        withContext(store.io) {
            // The clear runs inside store.io so the store's disk work stays off the caller's
            // dispatcher.
            store.clear()
        }
    }
}
