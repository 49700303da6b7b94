/*
 * Animates a lazy list to its last item, wrapped as a job that ignores its scope.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal suspend fun backgroundCompute(pager: LazyListState, items: List<*>) {
    // Scroll failures are ignored.
    runCatching {
        // Empty lists give -1 and skip scrolling; five items give index 4.
        val itemCount = items.lastIndex
        if (itemCount >= 0) pager.animateScrollToItem(itemCount)
    }
}

/** The jump-to-latest job the scroll button launches. */
class BackgroundComputeCoroutine(val pager: LazyListState, val items: List<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = backgroundCompute(pager, items)
}
