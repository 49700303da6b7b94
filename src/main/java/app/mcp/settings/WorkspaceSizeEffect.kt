package app.mcp.settings

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Files section effect: computes the storage size off the main thread and shows it in sizeState. */
class WorkspaceSizeEffect(
    private val viewModel: AppContainer,
    private val sizeState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The loader runs on Dispatchers.IO. The state is written only after it returns, back on
        // the caller's dispatcher.
        sizeState.value = withContext(Dispatchers.IO, CacheSizeLoader(viewModel, null) as suspend CoroutineScope.() -> Any?)
    }
}

