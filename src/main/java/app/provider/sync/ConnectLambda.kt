package app.provider.sync

import androidx.compose.runtime.MutableState
import app.navigation.BackStack
import app.sync.AppContainer
import com.jalraren.domain.model.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler of the provider editor's "save and connect" button: saves the provider and its
 * credential in [scope], then leaves the editor. [variant] is the lambda index the editor passes
 * (always 1).
 */
class ConnectLambda(
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val backStack: BackStack,
    private val providerState: MutableState<Provider>,
    private val tokenState: MutableState<String>,
    private val apiKeyState: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { saveProviderSettings(providerState, tokenState, apiKeyState, container, backStack) }
    }
}
