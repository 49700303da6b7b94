/*
 * Saves an edited MCP server entry, stores its token, tries a connection and reports the outcome
 * into Compose state. connectMcpServer trims the name and URL inputs and writes the token under a
 * per-server key. It then replaces the matching server in the list through onUsage, connects
 * through the tool registry and formats a status line. ConnectMcpServer holds the same arguments
 * and runs connectMcpServer when invoked as a suspend lambda, with connecting true for the whole
 * run and onDone called last.
 */
package app.mcp.settings

import androidx.compose.runtime.MutableState
import app.credentials.SecureKeyStore
import app.sync.AppContainer
import com.jalraren.domain.model.McpServerConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import mcp.client.ConnectOutcome
import mcp.client.ConnectResult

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
    // Set before any work and cleared only after the tool refresh below.
    connecting.value = true
    connectStatus.value = ""
    val url = urlInputState.value.trim()
    // 默认名用自定义的 "MCP"。
    val name = nameInputState.value.trim().ifBlank { "MCP" }
    val updated = config.copy(
        name = name,
        url = url,
    )
    // A blank token is written as null, and any exception from the store is discarded, so a
    // storage failure never stops the connect attempt.
    runCatching {
        container.credentialStore.write(
            SecureKeyStore.prefKey("mcp:${config.id}", "mcpToken"),
            tokenInput.value.trim().takeIf { it.isNotBlank() },
        )
    }
    // Replaces by id only; if no server has this id, the list comes back unchanged and the edit is
    // not added.
    onUsage { servers -> servers.map { if (it.id == updated.id) updated else it } }
    // Any exception from connect becomes a ConnectResult carrying its message, or an empty string,
    // so a status line is still set.
    val result = runCatching { container.mcpToolRegistry.connect(updated) }
        .getOrElse { mcp.client.ConnectResult(it.message ?: "") }
    // Example: a CheckResult with 3 tools, protocol P and stateless true gives "连接成功：3 个工具 · 协议
    // P（无状态模式）".
    connectStatus.value = when (result) {
        is ConnectOutcome.CheckResult ->
            "连接成功：${result.tools.size} 个工具 · 协议 ${result.protocol}" +
            if (result.stateless) "（无状态模式）" else ""
        else -> "连接失败：${(result as ConnectResult).message}"
    }
    // Runs whether the connect succeeded or failed.
    container.refreshMcpTools()
    connecting.value = false
    onDone()
}

/** The connect job ProviderSaveAction launches: runs [connectMcpServer] with these arguments. */
internal class ConnectMcpServer(
    private val config: McpServerConfig,
    private val onUsage: ((List<McpServerConfig>) -> List<McpServerConfig>) -> Unit,
    private val container: AppContainer,
    private val onDone: () -> Unit,
    private val nameInputState: MutableState<String>,
    private val urlInputState: MutableState<String>,
    private val tokenInput: MutableState<String>,
    private val connecting: MutableState<Boolean>,
    private val connectStatus: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        connectMcpServer(
            config, nameInputState, urlInputState, tokenInput, connecting, connectStatus,
            container, onUsage, onDone,
        )
    }
}
