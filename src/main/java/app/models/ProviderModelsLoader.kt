/*
 * Runs a connection diagnostic for one provider and publishes the resulting DiagStep rows into
 * Compose state. loadModels sets loading, clears refreshing and empties the list, then calls
 * pairDevice on the usage tracker's client for the provider's type and stores whatever rows come
 * back. loading is set false on both outcomes. RunProviderDiagnostics holds the same arguments and
 * forwards them to loadModels, so a screen can launch it as a suspend block.
 */
package app.models

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.compose.runtime.MutableState
import app.chat.DiagStep
import app.chat.ErrorMapper
import app.sync.AppContainer
import com.jalraren.domain.model.Provider

internal suspend fun loadModels(
    loading: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
    models: MutableState<List<DiagStep>>,
    container: AppContainer,
    provider: Provider,
    endpoint: String,
    token: String
) {
    loading.value = true
    // refreshing is only ever set false in this function.
    refreshing.value = false
    // Emptying the list first keeps stale rows from an earlier run off screen while the call is in
    // flight.
    models.value = emptyList()
    // Any thrown failure becomes a single failed DiagStep row carrying the mapped message, so
    // errors show as a list entry and loading still ends.
    models.value = runCatching {
        container.usageTracker.forProvider(provider.type).pairDevice(provider, endpoint, token)
    }.getOrElse { failure ->
        listOf(DiagStep("执行异常", false, failure.toConnectionError(), 0L))
    }
    loading.value = false
}

/**
 * The row's text is the displayMessage that ErrorMapper builds for the throwable.
 */
private fun Throwable.toConnectionError(): String = ErrorMapper.from(this).displayMessage

/** The diagnostics job the diagnostics screen launches. */
class RunProviderDiagnostics(
    private val loading: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val models: MutableState<List<DiagStep>>,
    private val container: AppContainer,
    private val provider: Provider,
    private val endpoint: String,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the work runs directly in the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        loadModels(loading, refreshing, models, container, provider, endpoint, token)
}
