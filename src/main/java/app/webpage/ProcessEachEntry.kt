/*
 * Empties the workspace by listing the entries under the root path with ListFilesJob and running
 * DeleteTreeJob on each path in turn. It then increments a counter. ProcessEachEntry wraps the
 * call for launching and ignores its scope.
 */
package app.webpage

import androidx.compose.runtime.MutableIntState
import app.storage.DeleteTreeJob
import app.storage.ListFilesJob
import app.storage.WorkspaceFiles
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun processEachEntry(
    repository: WorkspaceFiles,
    counterState: MutableIntState,
) {
    val rs = ListFilesJob(repository, "")()

    // Each deletion finishes before the next starts. An empty listing still increments the counter
    // once.
    for (e in rs) {
        val p = e.path
        DeleteTreeJob(repository, p)()
    }

    // The counter is incremented once after all deletions, not per entry.
    counterState.intValue += 1
}

/** Launchable form of [processEachEntry], as the workspace screen starts it. */
class ProcessEachEntry @JvmOverloads constructor(
    private val repository: WorkspaceFiles,
    private val counterState: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = processEachEntry(repository, counterState)
}
