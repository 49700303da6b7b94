package app.provider.sync

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import app.strings.AgentViewModel
import app.ui.chat.ChatComposables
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
    screenFlow.value = "test"
    messageFlow.value = null
    ChatComposables.setFlag(statusFlow, false)
    // The base URL and key overrides are passed trimmed. Any exception is caught and shown rather
    // than propagated.
    val result = runCatching {
        val source = deps.providers.forProvider(providerFlow.value.type)
        source.testConnection(
            provider = providerFlow.value.copy(name = providerFlow.value.name.trim()),
            baseUrlOverride = baseUrlFlow.value.trim(),
            apiKeyOverride = apiKeyFlow.value.trim(),
        )
    }
    // On success the returned text is shown as the message and the error flag stays false.
    result.getOrNull()?.let { message ->
        messageFlow.value = message
        ChatComposables.setFlag(statusFlow, false)
    }
    result.exceptionOrNull()?.let {
        // The prefix comes from the resources, followed by a full-width colon and the exception
        // message or class simple name.
        messageFlow.value = "${resources.failedPrefix()}${"\uff1a"}${it.message ?: it.javaClass.simpleName}"
        ChatComposables.setFlag(statusFlow, true)
    }
    // The screen state is cleared on both success and failure.
    screenFlow.value = ""
}
