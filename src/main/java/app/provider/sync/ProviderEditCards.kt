/*
 * Renders one of three provider-editor cards from the current value of providerState. Kind 0 and
 * kind 1 are matched exactly, and any other kind shows the price card. Each control writes back
 * through a ProviderFieldUpdater or StateUpdater built around the same state. The numeric case
 * passed to each updater is all that tells them apart, so these numbers must stay in step with the
 * updaters' own cases.
 */
@file:JvmName("ProviderEditCards")

package app.provider.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.strings.AgentViewModel
import app.ui.chat.Caption
import app.ui.chat.LabeledTextField
import app.ui.chat.SelectableList
import app.ui.chat.ToggleSetting
import app.ui.chat.ValueRow
import app.ui.agent.ProviderFieldUpdater
import app.ui.agent.StateUpdater
import java.util.Locale
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ProviderType
import com.jalraren.domain.model.ReasoningEffort

/**
 * Cards of the provider editor that edit the provider in [providerState] through the editor's
 * field updaters: kind 0 the basics (name, type), 1 the generation parameters, 2 the prices used
 * to estimate costs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProviderEditCard(kind: Int, providerState: MutableState<Provider>, strings: AgentViewModel) {
    // Read once per composition, so every control here shows the same snapshot. A write through an
    // updater replaces the state and triggers recomposition.
    val provider = providerState.value
    // Wraps a StateUpdater for one case as a click action. Each ValueRow takes two consecutive
    // cases: 12/13 for temperature, 14/15 for max tokens, 16/17 for context window.
    val step = { case: Int -> StateUpdater(providerState, case) as () -> Unit }
    when (kind) {
        0 -> {
            LabeledTextField(strings.nameLabel(), provider.name, ProviderFieldUpdater(providerState, 5) as (String) -> Unit, null)
            // Index 1 is selected only for DSH_SERVER. Every other provider type shows as the
            // first option, index 0.
            SelectableList(
                listOf(strings.directApiLabel(), strings.dshServerLabel()),
                if (provider.type == ProviderType.DSH_SERVER) 1 else 0,
                ProviderFieldUpdater(providerState, 6) as (Int) -> Unit,
            )
        }
        1 -> {
            // Locale.ROOT keeps a dot as the decimal mark on any device, so 0.7 shows as "0.7",
            // never "0,7".
            ValueRow(strings.temperatureLabel(), String.format(Locale.ROOT, "%.1f", provider.temperature), step(12), step(13))
            ValueRow(strings.maxOutputTokensLabel(), provider.maxTokens.toString(), step(14), step(15))
            ValueRow(strings.contextWindowLabel(), provider.contextLimit.toString(), step(16), step(17))
            ToggleSetting(strings.streamingLabel(), null, provider.stream, ProviderFieldUpdater(providerState, 13) as (Boolean) -> Unit)
            ToggleSetting(strings.requestExactUsageLabel(), null, provider.supportsUsageInStream, ProviderFieldUpdater(providerState, 14) as (Boolean) -> Unit)
            Caption(strings.reasoningEffortLabel(), null)
            // Options follow ReasoningEffort.entries in declaration order, so the selected index
            // is the effort's ordinal and the updater receives an index into that same order.
            SelectableList(
                ReasoningEffort.entries.map { it.name.lowercase() },
                provider.reasoningEffort.ordinal,
                ProviderFieldUpdater(providerState, 12) as (Int) -> Unit,
            )
        }
        else -> {
            LabeledTextField(strings.inputPriceLabel(), provider.inputPrice.toString(), ProviderFieldUpdater(providerState, 16) as (String) -> Unit, strings.currencyPerMillionHint())
            LabeledTextField(strings.outputPriceLabel(), provider.outputPrice.toString(), ProviderFieldUpdater(providerState, 17) as (String) -> Unit, strings.currencyPerMillionHint())
        }
    }
}
