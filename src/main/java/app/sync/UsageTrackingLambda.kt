package app.sync

import kotlinx.coroutines.CoroutineScope

internal class UsageTrackingLambda(
    val usageTracker: AppContainer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Flushes pending usage data once per invocation.
        usageTracker.usageStore.flush()
    }
}
