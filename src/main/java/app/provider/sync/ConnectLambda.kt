package app.provider.sync

import androidx.compose.runtime.MutableState
import app.navigation.BackStack
import app.sync.AppContainer
import com.jalraren.domain.model.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler of the provider editor's save buttons: saves the provider and its credential in
 * [scope], then leaves the editor. [variant] 1 ("save and connect") also makes it the active
 * provider; any other keeps the active one.
 */
class ConnectLambda(
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val backStack: BackStack,
    private val providerState: MutableState<Provider>,
    private val tokenState: MutableState<String>,
    private val apiKeyState: MutableState<String>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Returns at once. The save runs later in scope, so it stops if scope is cancelled before
        // it finishes.
        scope.launch {
            // Only variant 1 takes this path; every other value, not only 0, takes the settings
            // path.
            if (variant == 1) {
                saveProviderCredentials(providerState, tokenState, apiKeyState, container, backStack)
            } else {
                saveProviderSettings(providerState, tokenState, apiKeyState, container, backStack)
            }
        }
    }
}
