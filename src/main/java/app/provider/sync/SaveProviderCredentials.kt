package app.provider.sync

import androidx.compose.runtime.MutableState
import app.credentials.SecureKeyStore
import app.navigation.BackStack
import app.pairing.ProviderCommand
import app.sync.AppContainer
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ProviderType

/**
 * Saves the provider with its trimmed display name, then stores its credential
 * (token or API key, keyed by the provider id) and goes back.
 */
internal suspend fun saveProviderCredentials(
    providerFlow: MutableState<Provider>,
    tokenFlow: MutableState<String>,
    apiKeyFlow: MutableState<String>,
    deps: AppContainer,
    backStack: BackStack,
) {
    // The name is trimmed before dispatch, so the saved provider never carries leading or trailing
    // spaces from the form.
    val updated = providerFlow.value.copy(name = providerFlow.value.name.trim())
    deps.settingsStore.update(ProviderCommand(updated, 1))
    // Only a DSH_SERVER provider stores a token; every other type stores an API key. A blank field
    // becomes null after trimming.
    if (updated.type == ProviderType.DSH_SERVER) {
        deps.credentialStore.write(SecureKeyStore.prefKey(updated.id, "token"),
            tokenFlow.value.trim().ifBlank { null })
    } else {
        deps.credentialStore.write(SecureKeyStore.prefKey(updated.id, "apiKey"),
            apiKeyFlow.value.trim().ifBlank { null })
    }
    // Back navigation happens only after both the dispatch and the credential write have returned.
    backStack.pop()
}
