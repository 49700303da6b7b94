/*
 * Switches to the main dispatcher and runs repeatOnLifecycleBlock there, returning when it
 * finishes.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// メインスレッド上で repeatOnLifecycleBlock を実行します。
internal suspend fun repeatOnLifecycleLauncher(
    scope: CoroutineScope,
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) = withContext(Dispatchers.Main.immediate) {
    // Immediate dispatch skips redispatching when the caller is already on the main thread.
    repeatOnLifecycleBlock(scope, lifecycle, state, block)
}
