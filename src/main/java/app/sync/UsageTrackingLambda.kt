package app.sync

import com.jalraren.data.usage.flush
import kotlinx.coroutines.CoroutineScope

internal class UsageTrackingLambda(
    val usageTracker: AppContainer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Loads the stored usage records once at start.
        usageTracker.usageStore.flush()
    }
}
