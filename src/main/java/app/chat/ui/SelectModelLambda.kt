package app.chat.ui

import app.pairing.ProviderCommand
import app.sync.AppContainer
import kotlinx.coroutines.CoroutineScope

/** Model picker choice: makes [model] the active provider's default model and stores it. */
class SelectModelLambda(val container: AppContainer, val model: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no active provider, the choice is dropped without storing anything.
        val provider = container.settingsStateHolder.value.activeProvider ?: return
        // Only defaultModel changes on the copy; every other field of the provider is kept.
        container.settingsStore.update(ProviderCommand(provider.copy(defaultModel = model), 3))
    }
}
