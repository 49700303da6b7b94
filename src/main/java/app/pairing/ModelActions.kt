package app.pairing

import androidx.compose.runtime.MutableState
import com.jalraren.domain.model.Provider

/** Model chip of the provider editor: makes the chip's model the provider's default model. */
class ModelChipAction(
    private val model: String,
    private val providerState: MutableState<Provider>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only defaultModel changes; every other field of the provider is kept by copy.
        providerState.value = providerState.value.copy(defaultModel = model)
    }
}

/** "Use this model" of the provider editor: makes the typed model id the provider's default model. */
class ModelSyncAction(
    private val modelIdState: MutableState<String>,
    private val providerState: MutableState<Provider>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Trimmed first, so " m1 " becomes "m1"; an empty field sets an empty default model.
        providerState.value = providerState.value.copy(defaultModel = modelIdState.value.trim())
    }
}
