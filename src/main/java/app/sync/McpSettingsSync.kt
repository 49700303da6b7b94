/*
 * Applies settings updates in one of three ways fixed by the mode at construction. It can rebuild
 * the device profile and performance config into the UI and theme state. It can reconcile
 * connected MCP clients with the enabled server list. Or it can move the workspace to the chosen
 * location. Server reconciliation disconnects clients first, then connects missing ones, then
 * refreshes the tool list.
 */
package app.sync

import app.changelog.DeviceConfigs
import app.changelog.ModeConfig
import app.storage.getCount
import app.storage.migrateWorkspace
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.McpServerConfig
import com.jalraren.domain.model.WorkspaceLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import mcp.client.ConnectOutcome

/**
 * Collector shared by the settings watchers.
 * [mode] 0 applies performance settings, 1 syncs MCP servers, anything else syncs the workspace directory.
 */
class McpSettingsSync(private val context: AppContainer, private val mode: Int) : FlowCollector<Any?> {

    /**
     * Selects mode 1, the server sync.
     */
    constructor(context: AppContainer, scope: CoroutineScope) : this(context, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The value must match the mode: AppSettings for modes other than 1, a server list for
        // mode 1.
        when (mode) {
            0 -> syncPerformanceConfig(value as AppSettings)
            1 -> syncServers(value as List<McpServerConfig>)
            else -> syncWorkspaceDir(value as AppSettings)
        }
    }

    private fun syncPerformanceConfig(servers: AppSettings) {
        val deviceProfile = DeviceConfigs.createProfile(context.app, servers.cornerInsetDp)
        context.uiState.value = deviceProfile
        val p = DeviceConfigs.createModeConfig(servers.perfMode, deviceProfile.tier)
        // Overrides apply only when positive; for example, an override of 0 keeps the message cap
        // from the mode config.
        val withOverrides = if (servers.maxRenderedMessagesOverride > 0)
            ModeConfig.copyWith(p, servers.maxRenderedMessagesOverride, 0L, false, false, false, 0, 1928) else p
        val withThrottle = if (servers.streamThrottleOverrideMs > 0)
            ModeConfig.copyWith(withOverrides, 0, servers.streamThrottleOverrideMs.toLong(), false, false, false, 0, 1924) else withOverrides
        // Haptics are set on every pass, whatever the overrides.
        val perfProfile = ModeConfig.copyWith(withThrottle, 0, 0L, false, false, servers.haptics, 0, 1420)
        context.themeState.value = perfProfile
    }

    private suspend fun syncWorkspaceDir(servers: AppSettings) {
        val targetDir = when (servers.workspaceLocation) {
            WorkspaceLocation.INTERNAL -> context.workspaceDir
            // With no external directory available, the external setting falls back to the
            // internal one.
            WorkspaceLocation.EXTERNAL -> context.externalWorkspaceDir ?: context.workspaceDir
        }
        // The workspace is already at the target path, so no migration runs.
        if (targetDir.absolutePath == context.workspace.rootPath) return
        val migrateResult = context.workspace.migrateWorkspace(targetDir)
        // A negative result skips the getCount call.
        if (migrateResult >= 0) {
            context.workspace.getCount()
        }
    }

    private suspend fun syncServers(servers: List<McpServerConfig>) {
        // Servers that should be connected
        val enabledServers = servers.filter { it.enabled && it.autoConnect && it.isValid() }
        val enabledIds = enabledServers.map { it.id }.toSet()

        // Disconnect removed/disabled servers
        val currentIds = context.mcpToolRegistry.clients.keys.toSet()
        var anyDisconnected = false
        for (id in currentIds) {
            if (id !in enabledIds) {
                context.mcpToolRegistry.disconnect(id)
                anyDisconnected = true
            }
        }

        // Connect new ones
        var anySuccess = false
        for (server in servers.filter { it.id in enabledIds }) {
            // Keys are re-read per server, so ids that are already connected are skipped.
            if (server.id !in context.mcpToolRegistry.clients.keys.toSet()) {
                // A thrown failure yields null rather than success, and the loop goes on.
                val result = runCatching { context.mcpToolRegistry.connect(server) }.getOrNull()
                if (result is ConnectOutcome.CheckResult) anySuccess = true
            }
        }

        // Any non-empty list triggers a refresh, even when no new connection succeeded; so does a
        // disconnect, so the tools of the last removed server leave the list too.
        if (anySuccess || anyDisconnected || servers.isNotEmpty()) {
            context.refreshMcpTools()
        }
    }
}
