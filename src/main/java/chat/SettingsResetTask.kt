package chat

import app.navigation.BackStack
import app.sync.AppContainer
import com.jalraren.domain.model.AppSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the current settings and pops the back stack down to its first entry. The chat agent
 * reads the settings again at each send, so nothing else needs applying.
 */
class SettingsResetTask(
    private val viewModel: AppContainer,
    private val backStack: BackStack,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read once, so the stored value is this snapshot even if the state changes during the
        // update.
        val current: AppSettings = viewModel.settingsStateHolder.value
        // The whole stored settings object is replaced by current.
        viewModel.settingsStore.update { current }
        // Pop back to main
        while (backStack.stack.size > 1) {
            backStack.stack.removeAt(backStack.stack.lastIndex)
        }
    }
}
