/*
 * Runs the provider source's call with the form's current trimmed base URL and key, and reports
 * the outcome through shared Compose state. It follows the same busy, call, report and reset
 * sequence as the model fetch. Here the call returns a message string that is shown as is, and
 * failures are prefixed with a label from resources. TestProviderConnection wraps it as a
 * launchable job.
 */
package app.provider.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import app.strings.AgentViewModel
import com.jalraren.domain.model.Provider

/** Runs a one-shot connection test against the provider's API. */
internal suspend fun testProviderConnection(
    screenFlow: MutableState<String>,
    messageFlow: MutableState<String?>,
    statusFlow: MutableState<Boolean>,
    deps: AppContainer,
    providerFlow: MutableState<Provider>,
    baseUrlFlow: MutableState<String>,
    apiKeyFlow: MutableState<String>,
    resources: AgentViewModel,
) {
    // Marks the screen busy with this action's own key and clears the previous result.
    screenFlow.value = "test"
    messageFlow.value = null
    statusFlow.value = false
    val result = runCatching {
        val source = deps.usageTracker.forProvider(providerFlow.value.type)
        source.revokeToken(
            providerFlow.value.copy(name = providerFlow.value.name.trim()),
            baseUrlFlow.value.trim(),
            apiKeyFlow.value.trim(),
        )
    }
    result.getOrNull()?.let { message ->
        messageFlow.value = message
        statusFlow.value = false
    }
    result.exceptionOrNull()?.let {
        // Example: label L and an IOException with no message yield L, a full-width colon, then
        // IOException.
        messageFlow.value = "${resources.connectionFailedLabel()}${"\uff1a"}${it.message ?: it.javaClass.simpleName}"
        statusFlow.value = true
    }
    // Cleared after either branch, since failures are captured instead of thrown.
    screenFlow.value = ""
}

/** The connection-test job the provider editor launches. */
class TestProviderConnection(
    private val screenFlow: MutableState<String>,
    private val messageFlow: MutableState<String?>,
    private val statusFlow: MutableState<Boolean>,
    private val deps: AppContainer,
    private val providerFlow: MutableState<Provider>,
    private val baseUrlFlow: MutableState<String>,
    private val apiKeyFlow: MutableState<String>,
    private val resources: AgentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        testProviderConnection(screenFlow, messageFlow, statusFlow, deps, providerFlow, baseUrlFlow, apiKeyFlow, resources)
}
