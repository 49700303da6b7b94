package app.mcp.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.storage.DeleteTreeJob
import app.storage.WorkspaceFiles
import app.sync.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Files section effect: computes the storage size off the main thread and shows it in sizeState. */
class WorkspaceSizeEffect(
    private val viewModel: AppContainer,
    private val sizeState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        sizeState.value = withContext(Dispatchers.IO, CacheSizeLoader(viewModel, null) as suspend CoroutineScope.() -> Any?)
    }
}

/** Confirm action of "clear workspace": deletes every top-level entry, then refreshes the list. */
class ClearWorkspaceAction(
    private val scope: CoroutineScope,
    private val confirmState: MutableState<Any?>,
    private val workspace: WorkspaceFiles,
    private val refreshCounter: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            withContext(Dispatchers.IO) {
                workspace.root.listFiles()?.forEach { DeleteTreeJob(workspace, it.name)() }
            }
            refreshCounter.intValue = refreshCounter.intValue + 1
        }
        confirmState.value = false
    }
}
