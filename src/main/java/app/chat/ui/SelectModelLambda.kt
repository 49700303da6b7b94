package app.chat.ui

import androidx.compose.runtime.MutableState
import com.jalraren.domain.model.Provider
import kotlinx.coroutines.CoroutineScope

/** Model picker choice: puts the chosen model into the provider being edited. */
class SelectModelLambda(val providerState: MutableState<Provider?>, val model: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val provider = providerState.value ?: return
        providerState.value = provider.copy(defaultModel = model)
    }
}
