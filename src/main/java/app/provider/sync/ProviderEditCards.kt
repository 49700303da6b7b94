@file:JvmName("ProviderEditCards")

package app.provider.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.strings.AgentViewModel
import app.ui.chat.LabeledTextField
import app.ui.chat.SelectableList
import app.ui.chat.ToggleSetting
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ProviderType
import com.jalraren.domain.model.ReasoningEffort

/**
 * Cards of the provider editor that edit the provider in [providerState]: kind 0 the basics (name,
 * type), 1 the generation parameters, 2 the prices used to estimate costs.
 */
@Composable
fun ProviderEditCard(kind: Int, providerState: MutableState<Provider>, strings: AgentViewModel) {
    val provider = providerState.value
    when (kind) {
        0 -> {
            LabeledTextField(strings.nameLabel(), provider.name, { providerState.value = providerState.value.copy(name = it) }, null)
            SelectableList(
                listOf(strings.directApiLabel(), strings.dshServerLabel()),
                if (provider.type == ProviderType.DSH_SERVER) 1 else 0,
            ) { providerState.value = providerState.value.copy(type = if (it == 1) ProviderType.DSH_SERVER else ProviderType.OPENAI_COMPAT) }
        }
        1 -> {
            LabeledTextField(strings.temperatureLabel(), provider.temperature.toString(), { text ->
                text.toFloatOrNull()?.let { providerState.value = providerState.value.copy(temperature = it) }
            }, null)
            LabeledTextField(strings.maxOutputTokensLabel(), provider.maxTokens.toString(), { text ->
                text.toIntOrNull()?.let { providerState.value = providerState.value.copy(maxTokens = it) }
            }, null)
            LabeledTextField(strings.contextWindowLabel(), provider.contextLimit.toString(), { text ->
                text.toIntOrNull()?.let { providerState.value = providerState.value.copy(contextLimit = it) }
            }, null)
            ToggleSetting(strings.streamingLabel(), null, provider.stream) { providerState.value = providerState.value.copy(stream = it) }
            val efforts = ReasoningEffort.entries
            SelectableList(efforts.map { it.name.lowercase() }, efforts.indexOf(provider.reasoningEffort)) {
                providerState.value = providerState.value.copy(reasoningEffort = efforts[it])
            }
        }
        else -> {
            LabeledTextField(strings.inputPriceLabel(), provider.inputPrice.toString(), { text ->
                text.toDoubleOrNull()?.let { providerState.value = providerState.value.copy(inputPrice = it) }
            }, strings.currencyPerMillionHint())
            LabeledTextField(strings.outputPriceLabel(), provider.outputPrice.toString(), { text ->
                text.toDoubleOrNull()?.let { providerState.value = providerState.value.copy(outputPrice = it) }
            }, strings.currencyPerMillionHint())
        }
    }
}
