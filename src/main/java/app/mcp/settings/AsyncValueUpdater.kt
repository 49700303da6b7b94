package app.mcp.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the value on the IO dispatcher and publishes it to the state.
internal suspend fun asyncValueUpdater(box: MutableState<Any?>) {
    // Only the load runs on IO; the state is assigned on the caller's context.
    box.value = withContext(Dispatchers.IO) { suspendRunner() }
}
