package chat

import androidx.compose.runtime.MutableState
import app.storage.ListDirectoriesJob
import app.sync.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the directory list on the IO dispatcher and stores it in the state.
 */
class PendingListLoader(
    private val viewModel: AppContainer,
    private val listState: MutableState<List<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Directories come from the workspace rather than the conversation store, so this uses
        // Dispatchers.IO instead of the store's dispatcher.
        listState.value = withContext(Dispatchers.IO) {
            ListDirectoriesJob(viewModel.workspace)()
        }
    }
}
