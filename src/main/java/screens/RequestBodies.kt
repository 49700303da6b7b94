@file:JvmName("RequestBodies")

package screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.mcp.settings.McpServerRemoveAction
import app.mcp.settings.McpServerUpdateAction
import app.mcp.settings.McpServerToggleAction
import app.mcp.settings.SettingCardContent
import app.settings.SettingsContent
import app.strings.AgentViewModel
import app.sync.AppContainer
import app.ui.chat.Panel
import app.ui.chat.SettingItem
import app.ui.chat.TextActionRow
import app.ui.chat.ToggleSetting
import app.ui.chat.LabeledTextField
import app.ui.chat.actionButton
import app.ui.chat.uiStrings
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.McpServerConfig
import com.jalraren.domain.model.Provider

// Settings screen parts that the Java settings cards call: the MCP section, the details of one
// MCP server and one provider of the providers list.

/** MCP section: one card per server (only one open at a time), then the "add server" row. */
@Suppress("UNCHECKED_CAST")
@Composable
fun McpSettings(settings: AppSettings, onChange: (Any?) -> Unit, container: AppContainer, strings: AgentViewModel) {
    val servers = settings.mcpServers as List<McpServerConfig>
    // Id of the open server card, shared by the cards and the add row (a new server opens).
    val selection = remember { mutableStateOf<String?>(null) }
    // Bumped by the cards' refresh actions.
    val refresh = remember { mutableStateOf(0) }
    Text(strings.mcpDescription(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    servers.forEach { server ->
        key(server.id) {
            val card = SettingCardContent(server, server.url, container, onChange, strings, null, selection, refresh)
            Panel(null, card as @Composable ColumnScope.() -> Unit)
        }
    }
    Panel(null, SettingsContent(strings, servers, onChange, selection) as @Composable ColumnScope.() -> Unit)
}

/** Details of an open MCP server card: address, on/off, status, its tools, refresh and delete. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ServerDetails(
    config: McpServerConfig,
    container: AppContainer,
    onChange: (Any?) -> Unit,
    strings: AgentViewModel,
    tools: List<*>,
    message: String?,
    loading: Boolean,
    refresh: () -> Unit,
) {
    // Name and address are edited here; each edit replaces the saved server (same id).
    val name = remember(config.id) { mutableStateOf(config.name) }
    val url = remember(config.id) { mutableStateOf(config.url) }
    LabeledTextField(strings.nameLabel(), name.value, {
        name.value = it
        onChange(McpServerUpdateAction(config.copy(name = it, url = url.value), 3))
    }, null)
    LabeledTextField(strings.mcpUrlLabel(), url.value, {
        url.value = it
        onChange(McpServerUpdateAction(config.copy(name = name.value, url = it), 3))
    }, "https://…/mcp")
    ToggleSetting(config.name, null, config.enabled, McpServerToggleAction(onChange, container, refresh, config) as (Boolean) -> Unit)
    if (loading) {
        Text(strings.loadingLabel(), style = MaterialTheme.typography.labelSmall)
    }
    if (message != null) {
        Text(message, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    tools.forEach { tool -> Text("· $tool", style = MaterialTheme.typography.bodySmall) }
    actionButton(strings.refreshLabel(), null, false, refresh)
    actionButton(strings.deleteLabel(), null, true, McpServerRemoveAction(container, config, onChange, refresh) as () -> Unit)
}

/** One provider of the providers list: tap to edit; the active one is marked. */
@Composable
fun ProviderCard(provider: Provider, active: Boolean, removable: Boolean, onEdit: () -> Unit, onRemove: () -> Unit) {
    SettingItem(provider.name.ifBlank { provider.id }, provider.effectiveBaseUrl, if (active) "●" else "›", true, onEdit)
    if (removable) {
        TextActionRow(uiStrings().deleteLabel(), false, onRemove)
    }
}
