package chat

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import kotlinx.coroutines.withContext

/**
 * Loads the directory list on its dispatcher and stores it in the state.
 */
private class PendingListLoader(
    private val viewModel: AppContainer,
    private val listState: MutableState<List<String>>,
) {
    suspend fun run() {
        listState.value = withContext(viewModel.listDirectories.context) {
            viewModel.listDirectories.list()
        }
    }
}
