@file:JvmName("SettingsPanels")

package app.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.chat.uiStrings
import app.strings.AgentViewModel
import app.ui.chat.TextActionRow
import app.ui.chat.labelValueRow
import app.util.DurationFormat
import com.jalraren.data.usage.UsageStats

// Panel bodies of the about and usage screens (SettingsContent puts each in a Panel).

/** About screen: the libraries the app is built on. */
@Composable
fun TechStackPanel(strings: AgentViewModel) {
    listOf(
        "Kotlin" to "2.2",
        "Jetpack Compose" to "1.7 · Material 3",
        "kotlinx.serialization" to "JSON",
        "OkHttp" to "4.12 · SSE",
        "Rhino" to "JavaScript",
        "Chaquopy" to "Python",
    ).forEach { (name, detail) -> labelValueRow(name, detail, null) }
}

/** Usage screen: totals per model, in the order the models first appear. */
@Composable
fun UsageBreakdownPanel(stats: UsageStats) {
    stats.models.forEach { (model, modelStats) ->
        labelValueRow(
            DurationFormat.ellipsize(24, model),
            DurationFormat.formatCount(modelStats.totalTokens) + " · " + DurationFormat.formatCost(modelStats.cost),
            null,
        )
    }
}

/** Usage screen: request count and token split of the selected range. */
@Composable
fun UsageRecordsPanel(stats: UsageStats, strings: AgentViewModel) {
    labelValueRow(strings.requestsLabel(), DurationFormat.formatCount(stats.requests), null)
    labelValueRow(strings.totalTokensLabel(), DurationFormat.formatCount(stats.totalTokens), null)
    labelValueRow(strings.cachedLabel(), DurationFormat.formatCount(stats.cachedTokens), null)
}

/** Usage screen maintenance: "clear usage" opens the confirmation held by [confirmState]. */
@Composable
fun UsageMaintenancePanel(confirmState: MutableState<Any?>, strings: AgentViewModel) {
    TextActionRow(strings.clearUsageLabel(), false) { confirmState.value = true }
    Text(strings.clearStatsMessage(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline)
}
