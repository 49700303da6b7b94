package chat

import app.navigation.BackStack
import app.sync.AppContainer
import com.jalraren.domain.model.AppSettings

/**
 * Saves the current settings and pops the back stack down to its first entry.
 */
private class SettingsResetTask(
    private val viewModel: AppContainer,
    private val backStack: BackStack,
) {
    suspend fun run() {
        val current: AppSettings = viewModel.settingsHolder.settingsState.value
        viewModel.conversationStore.markDirty(true)
        viewModel.conversationStore.save(current)
        // Pop back to main
        while (backStack.stack.size > 1) {
            backStack.stack.removeAt(backStack.stack.lastIndex)
        }
    }
}
