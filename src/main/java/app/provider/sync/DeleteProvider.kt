package app.provider.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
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
    deps.credentialStore.clear(provider.id)
    deps.settingsStore.update(ProviderCommand(provider, 2))
    backStack.pop()
}

/** The delete job the provider screen launches. */
class DeleteProvider(
    private val deps: AppContainer,
    private val provider: Provider,
    private val backStack: BackStack,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteProvider(deps, provider, backStack)
}
