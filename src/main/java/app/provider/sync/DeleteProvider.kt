package app.provider.sync

import app.navigation.BackStack
import app.pairing.ProviderCommand
import app.sync.AppContainer
import com.jalraren.domain.model.Provider

/**
 * Deletes a provider: clears its stored credentials (keyed by provider id),
 * dispatches the delete, then goes back.
 */
internal suspend fun deleteProvider(
    deps: AppContainer,
    provider: Provider,
    backStack: BackStack,
) {
    // Credentials are cleared before the delete is dispatched, while the provider id is still
    // known here.
    deps.secureKeyStore.clearCredentials(provider.id)
    deps.dispatcher.dispatch(ProviderCommand(provider, 2))
    backStack.pop()
}
