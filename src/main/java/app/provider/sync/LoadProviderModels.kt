package app.provider.sync

import androidx.compose.runtime.MutableState
import app.sync.AppContainer
import app.ui.chat.ChatComposables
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
    // The message is reset first so an earlier result is not shown during the fetch.
    messageFlow.value = null
    ChatComposables.setFlag(statusFlow, false)
    // Any exception from the lookup or the fetch is caught here and reported in the message
    // instead of propagating.
    val result = runCatching {
        val source = deps.providers.forProvider(providerFlow.value.type)
        source.fetchModels(
            provider = providerFlow.value.copy(name = providerFlow.value.name.trim()),
            baseUrlOverride = baseUrlFlow.value.trim(),
            apiKeyOverride = apiKeyFlow.value.trim(),
        )
    }
    // An empty list leaves the provider unchanged and is reported with the error flag set.
    result.getOrNull()?.let { models ->
        if (models.isEmpty()) {
            messageFlow.value = "\u670d\u52a1\u7aef\u8fd4\u56de\u4e86\u7a7a\u5217\u8868"
            ChatComposables.setFlag(statusFlow, true)
        } else {
            // With a blank default, the first model becomes the default; with models ["a","b"] and
            // "", the default becomes "a".
            providerFlow.value = providerFlow.value.copy(
                availableModels = models,
                // Keep the current default unless it's blank, otherwise pick
                // the first model so the field has a value.
                defaultModelId = if (providerFlow.value.defaultModelId.isBlank()) models.first()
                else providerFlow.value.defaultModelId,
            )
            messageFlow.value = "\u62c9\u5230 ${models.size} \u4e2a\u6a21\u578b"
            ChatComposables.setFlag(statusFlow, false)
        }
    }
    // A failure shows the exception message, or the class simple name when the message is null.
    result.exceptionOrNull()?.let {
        messageFlow.value = "\u62c9\u53d6\u5931\u8d25\uff1a${it.message ?: it.javaClass.simpleName}"
        ChatComposables.setFlag(statusFlow, true)
    }
    // The screen state is cleared on every path, including an empty list and a failure.
    screenFlow.value = ""
}
