/*
 * Deletes the tree at one entry's path and increments a counter. RemoveEntryAndCount holds the
 * entry given at construction and runs the same call when launched, ignoring the scope.
 */
package app.webpage

import androidx.compose.runtime.MutableIntState
import app.storage.DeleteTreeJob
import app.storage.FileInfo
import app.storage.WorkspaceFiles
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun removeEntryAndCount(
    repository: WorkspaceFiles,
    entry: FileInfo,
    counterState: MutableIntState,
) {
    val p = entry.path
    // Deletion is awaited before counting.
    DeleteTreeJob(repository, p)()
    // The counter changes only after DeleteTreeJob returns, so observers see it only once the
    // removal call has completed.
    counterState.intValue = counterState.intValue + 1
}

/** Launchable form of [removeEntryAndCount], as the workspace screen starts it. */
class RemoveEntryAndCount @JvmOverloads constructor(
    private val repository: WorkspaceFiles,
    private val entry: FileInfo,
    private val counterState: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = removeEntryAndCount(repository, entry, counterState)
}
