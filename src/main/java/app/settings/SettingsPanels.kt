@file:JvmName("SettingsPanels")

package app.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.strings.AgentViewModel
import app.ui.chat.TextActionRow
import app.ui.chat.labelValueRow
import app.util.DurationFormat
import com.jalraren.data.usage.UsageStats

// Panel bodies of the usage screen (SettingsContent puts each in a Panel).

/** Usage screen: totals per model or per day, in the order each first appears. */
@Composable
fun UsageBreakdownPanel(groups: Map<String, UsageStats>) {
    // Rows follow the map's iteration order. Names go through ellipsize with a limit of 24 so that
    // long keys fit beside the totals.
    groups.forEach { (name, stats) ->
        labelValueRow(
            DurationFormat.ellipsize(24, name),
            DurationFormat.formatCount(stats.totalTokens) + " · " + DurationFormat.formatCost(stats.cost),
            null,
        )
    }
}

/** Usage screen maintenance: "clear usage" opens the confirmation held by [confirmState]. */
@Composable
fun UsageMaintenancePanel(confirmState: MutableState<Any?>, strings: AgentViewModel) {
    // The action only sets the value to true. UsageScreen opens its confirmation dialog only when
    // the value equals true, and clearing happens only from that dialog.
    TextActionRow(strings.clearUsageLabel(), false) { confirmState.value = true }
    Text(strings.clearStatsMessage(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline)
}
