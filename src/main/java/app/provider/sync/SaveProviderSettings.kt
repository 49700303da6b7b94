/*
 * Saves the edited provider with a trimmed name through the settings store. It then writes the
 * single credential that the provider's type uses and leaves the screen.
 */
package app.provider.sync

import androidx.compose.runtime.MutableState
import app.credentials.SecureKeyStore
import app.navigation.BackStack
import app.pairing.ProviderCommand
import app.sync.AppContainer
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ProviderType

/** Saves the provider form (name + credential). */
internal suspend fun saveProviderSettings(
    providerFlow: MutableState<Provider>,
    tokenFlow: MutableState<String>,
    apiKeyFlow: MutableState<String>,
    deps: AppContainer,
    backStack: BackStack,
) {
    val updated = providerFlow.value.copy(
        name = providerFlow.value.name.trim(),
    )
    // The settings update runs before the credential write, so the provider stays saved even if
    // that write then fails.
    deps.settingsStore.update(ProviderCommand(updated, 3))

    // Persist the credential matching the provider type, keyed by the provider id.
    if (updated.type == ProviderType.DSH_SERVER) {
        // A blank or whitespace-only value is written as null rather than as an empty string.
        deps.credentialStore.write(SecureKeyStore.prefKey(updated.id, "token"),
            tokenFlow.value.trim().ifBlank { null })
    } else {
        deps.credentialStore.write(SecureKeyStore.prefKey(updated.id, "apiKey"),
            apiKeyFlow.value.trim().ifBlank { null })
    }
    backStack.pop()
}

