package app.models

import androidx.compose.runtime.MutableState
import app.chat.CheckResult
import app.chat.ErrorMapper
import app.sync.AppContainer
import com.jalraren.domain.model.Provider

internal suspend fun loadModels(
    loading: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
    models: MutableState<List<CheckResult>>,
    container: AppContainer,
    provider: Provider,
    endpoint: String,
    token: String
) {
    loading.value = true
    refreshing.value = false
    // Clearing first keeps the previous provider's results from showing while the fetch runs.
    models.value = emptyList()
    // Any thrown failure becomes a single failed CheckResult row carrying the mapped message, so
    // errors show as a list entry and loading still ends.
    models.value = runCatching {
        container.providers.clientFor(provider.type).fetchModels(provider, endpoint, token)
    }.getOrElse { failure ->
        listOf(CheckResult("执行异常", false, failure.toConnectionError(), 0L))
    }
    loading.value = false
}

private fun Throwable.toConnectionError(): String = ErrorMapper.from(this).displayMessage
