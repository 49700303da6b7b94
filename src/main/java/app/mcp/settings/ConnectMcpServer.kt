package app.mcp.settings

import androidx.compose.runtime.MutableState
import app.credentials.SecureKeyStore
import app.sync.AppContainer
import com.jalraren.domain.model.McpServerConfig
import mcp.client.ConnectResult
import mcp.client.ToolListResult

/**
 * Saves the edited server and its token, tries to connect, and writes the outcome to
 * connectStatus. onUsage replaces the entry with the matching id.
 */
internal suspend fun connectMcpServer(
    config: McpServerConfig,
    nameInputState: MutableState<String>,
    urlInputState: MutableState<String>,
    tokenInput: MutableState<String>,
    connecting: MutableState<Boolean>,
    connectStatus: MutableState<String>,
    container: AppContainer,
    onUsage: ((List<McpServerConfig>) -> List<McpServerConfig>) -> Unit,
    onDone: () -> Unit,
) {
    connecting.value = true
    connectStatus.value = ""
    val url = urlInputState.value.trim()
    val urlChanged = url != config.url
    // 默认名用自定义的 "MCP"。
    val name = nameInputState.value.trim().ifBlank { "MCP" }
    val updated = config.copy(
        name = name,
        url = url,
        // URL 没变就保留旧的连接方式 / 认证状态；换了 URL 说明要连新地址，清掉旧认证。
        legacyTransport = if (urlChanged) false else config.legacyTransport,
        authorized = if (urlChanged) false else config.authorized,
    )
    // A blank token is saved as null. A failed save is ignored so that the connection attempt
    // still runs.
    runCatching {
        container.keyStore.saveValue(
            SecureKeyStore.prefKey("mcp:${config.id}", "mcpToken"),
            tokenInput.value.trim().takeIf { it.isNotBlank() },
        )
    }
    onUsage { servers -> servers.map { if (it.id == updated.id) updated else it } }
    val result = runCatching { container.mcpRegistry.connect(updated) }
        .getOrElse { mcp.client.ConnectResult(it.message ?: "") }
    connectStatus.value = when (result) {
        is ToolListResult ->
            "连接成功：${result.tools.size} 个工具 · 协议 ${result.protocol}" +
            if (result.stateless) "（无状态模式）" else ""
        is mcp.client.ConnectResult -> "连接失败：${result.message}"
    }
    container.refreshMcpServers()
    connecting.value = false
    onDone()
}
