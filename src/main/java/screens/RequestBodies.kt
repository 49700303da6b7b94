@file:JvmName("RequestBodies")

package screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.credentials.SecureKeyStore
import app.pairing.ProviderSaveAction
import app.mcp.settings.McpServerRemoveAction
import app.mcp.settings.McpServerUpdateAction
import app.mcp.settings.McpServerToggleAction
import app.mcp.settings.SettingCardContent
import app.settings.SettingsContent
import app.strings.AgentViewModel
import app.sync.AppContainer
import app.ui.chat.Caption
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
import mcp.McpClientState
import mcp.client.ToolInfo

// Settings screen parts that the Java settings cards call: the MCP section, the details of one
// MCP server and one provider of the providers list.

/** MCP section: one card per server (only one open at a time), then the "add server" row. */
@Suppress("UNCHECKED_CAST")
@Composable
fun McpSettings(settings: AppSettings, onChange: (Any?) -> Unit, container: AppContainer, strings: AgentViewModel) {
    // The cast is unchecked: an element of another type fails only when forEach uses it as a
    // McpServerConfig.
    val servers = settings.mcpServers as List<McpServerConfig>
    // Id of the open server card, shared by the cards and the add row (a new server opens).
    val selection = remember { mutableStateOf<String?>(null) }
    // Bumped by the cards' refresh actions.
    val refresh = remember { mutableStateOf(0) }
    // Read so that a new connection or a refresh redraws the cards' tool lists.
    container.mcpToolsStateHolder.collectAsState().value
    // This read subscribes the section to the counter; the value itself is discarded.
    refresh.value
    Text(strings.mcpDescription(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    // key(server.id) keeps each card's remembered fields with its own server when servers are
    // reordered or removed.
    servers.forEach { server ->
        key(server.id) {
            // The tools of a connected server, as it listed them.
            val state = McpClientState(container.mcpToolRegistry.clients[server.id]?.tools.orEmpty(), null, false)
            // Its own restart scope, so opening the card (the shared selection) redraws it.
            val card: @Composable ColumnScope.() -> Unit = runtime.ComposableLambdaFactory.create(-1125870630, SettingCardContent(server, server.url, container, onChange, strings, state, selection, refresh), currentComposer)
            Panel(null, card)
        }
    }
    // The add row comes after every card and shares the selection, so a newly added server can
    // open its own card.
    Panel(null, SettingsContent(strings, servers, onChange, selection) as @Composable ColumnScope.() -> Unit)
}

/**
 * Details of an open MCP server card: name, address and access token, on/off, connect with its
 * outcome, the server's tools with their switches, refresh and delete.
 */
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
    // The token is read once per server id; a missing entry reads as an empty string. Typing only
    // changes local state until connect saves it.
    val token = remember(config.id) { mutableStateOf(container.credentialStore.read(SecureKeyStore.prefKey("mcp:${config.id}", "mcpToken")).orEmpty()) }
    val connecting = remember(config.id) { mutableStateOf(false) }
    val status = remember(config.id) { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    LabeledTextField(strings.nameLabel(), name.value, {
        name.value = it
        // Each edit sends both current fields, so changing the name keeps an unsaved address and
        // vice versa.
        onChange(McpServerUpdateAction(config.copy(name = it, url = url.value), 3))
    }, null)
    LabeledTextField(strings.mcpUrlLabel(), url.value, {
        url.value = it
        onChange(McpServerUpdateAction(config.copy(name = name.value, url = it), 3))
    }, "https://…/mcp")
    LabeledTextField(strings.accessTokenLabel(), token.value, { token.value = it }, null, isPassword = true)
    // The switch is labelled with the saved name, not the one being edited.
    ToggleSetting(config.name, null, config.enabled, McpServerToggleAction(onChange, container, refresh, config) as (Boolean) -> Unit)
    // Connecting saves the fields and the token (ConnectMcpServer), then switches the server on
    // with auto-connect (McpServerRemoveAction mode 0), so the settings watcher keeps it connected.
    val keepConnected = McpServerRemoveAction(onChange, container, refresh, config) as () -> Unit
    // Applies change to a one-element list and sends each result as an update. An empty result
    // sends nothing.
    val onUsage = { change: (List<McpServerConfig>) -> List<McpServerConfig> -> change(listOf(config)).forEach { onChange(McpServerUpdateAction(it, 3)) } }
    val connect = ProviderSaveAction(scope, config, onUsage, container, keepConnected, name, url, token, connecting, status) as () -> Unit
    actionButton(if (connecting.value) strings.loadingLabel() else strings.saveAndConnectLabel(), null, false, connect)
    if (loading) {
        Text(strings.loadingLabel(), style = MaterialTheme.typography.labelSmall)
    }
    // Shows the caller's message and this card's own status, each only when it is non-empty.
    for (text in listOf(message, status.value)) {
        if (!text.isNullOrEmpty()) Text(text, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // The tools caption and hint appear only when the server listed at least one tool.
    if (tools.isNotEmpty()) {
        Caption(strings.toolsLabel(), null)
        Text(strings.toolDescriptionsHint(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // A tool is on while the model is offered it; turning it off adds it to the server's disabledTools.
    tools.forEach { tool ->
        tool as ToolInfo
        // The cast above throws for an element that isn't a ToolInfo. A switch is on exactly when
        // its name is absent from disabledTools.
        ToggleSetting(tool.name, tool.description, tool.name !in config.disabledTools, McpServerToggleAction(config, tool, onChange, refresh) as (Boolean) -> Unit)
    }
    actionButton(strings.refreshLabel(), null, false, refresh)
    actionButton(strings.deleteLabel(), null, true, McpServerRemoveAction(container, config, onChange, refresh) as () -> Unit)
}

/** One provider of the providers list: tap to edit; the active one is marked. */
@Composable
fun ProviderCard(provider: Provider, active: Boolean, removable: Boolean, onEdit: () -> Unit, onRemove: () -> Unit) {
    // A blank name falls back to the id. The active provider shows "●" and the others "›".
    SettingItem(provider.name.ifBlank { provider.id }, provider.effectiveBaseUrl, if (active) "●" else "›", true, onEdit)
    if (removable) {
        TextActionRow(uiStrings().deleteLabel(), false, onRemove)
    }
}
