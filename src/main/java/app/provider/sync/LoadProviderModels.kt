/*
 * Fetches the model list for the provider being edited and writes the outcome into shared Compose
 * state. The suspend function marks the screen busy and asks the source chosen by provider type,
 * using trimmed inputs. It then fills in the message, the status flag and the provider, and
 * LoadProviderModels wraps it as a launchable job.
 */
package app.provider.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import com.jalraren.domain.model.Provider

/** Fetches the provider's model list and reports the result in the message. */
internal suspend fun loadProviderModels(
    screenFlow: MutableState<String>,
    messageFlow: MutableState<String?>,
    statusFlow: MutableState<Boolean>,
    deps: AppContainer,
    providerFlow: MutableState<Provider>,
    baseUrlFlow: MutableState<String>,
    apiKeyFlow: MutableState<String>,
) {
    // Show the in‑progress state first.
    screenFlow.value = "models"
    // Clears the previous result so a stale message or flag isn't shown while the fetch runs.
    messageFlow.value = null
    statusFlow.value = false
    // Exceptions from the lookup or the call are captured here rather than thrown, so the busy
    // marker below is also cleared on failure.
    val result = runCatching {
        val source = deps.usageTracker.forProvider(providerFlow.value.type)
        source.refreshToken(
            providerFlow.value.copy(name = providerFlow.value.name.trim()),
            baseUrlFlow.value.trim(),
            apiKeyFlow.value.trim(),
        )
    }
    result.getOrNull()?.let { models ->
        if (models.isEmpty()) {
            messageFlow.value = "\u670d\u52a1\u7aef\u8fd4\u56de\u4e86\u7a7a\u5217\u8868"
            // An empty list sets the flag as a failure does, and the provider is left unchanged.
            statusFlow.value = true
        } else {
            // Example: a blank default with models [a, b] gives default a, while a default of x
            // stays x even if x isn't in the list.
            providerFlow.value = providerFlow.value.copy(
                availableModels = models,
                // Keep the current default unless it's blank, otherwise pick
                // the first model so the field has a value.
                defaultModel = if (providerFlow.value.defaultModel.isBlank()) models.first()
                else providerFlow.value.defaultModel,
            )
            messageFlow.value = "\u62c9\u5230 ${models.size} \u4e2a\u6a21\u578b"
            statusFlow.value = false
        }
    }
    result.exceptionOrNull()?.let {
        messageFlow.value = "\u62c9\u53d6\u5931\u8d25\uff1a${it.message ?: it.javaClass.simpleName}"
        statusFlow.value = true
    }
    // Runs after both the success and failure branches, ending the busy state.
    screenFlow.value = ""
}

/** The model-list job the provider editor launches. */
class LoadProviderModels(
    private val screenFlow: MutableState<String>,
    private val messageFlow: MutableState<String?>,
    private val statusFlow: MutableState<Boolean>,
    private val deps: AppContainer,
    private val providerFlow: MutableState<Provider>,
    private val baseUrlFlow: MutableState<String>,
    private val apiKeyFlow: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        loadProviderModels(screenFlow, messageFlow, statusFlow, deps, providerFlow, baseUrlFlow, apiKeyFlow)
}
