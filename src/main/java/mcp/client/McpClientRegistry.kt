package mcp.client

import app.agent.tool.AgentContext
import app.credentials.SecureKeyStore
import com.jalraren.domain.model.McpServerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 管理当前已连上的 MCP server 客户端，每个 server 一个 endpoint + 可选令牌。
 *
 * 用 `LinkedHashMap` 按连接顺序保存；[connect] 只连并记录在线状态，**不直接动工具注册**。
 */
internal class McpClientRegistry(
    @JvmField val settings: AgentContext,
    private val keyStore: SecureKeyStore,
) {
    /**
     * Keyed by config.id. Insertion order is the order of successful connects.
     */
    @JvmField
    val clients = LinkedHashMap<String, McpConnection>()

    /** 连一台 server + 记录在线状态。成功时把它记在 [clients] 里，**不动工具注册**。 */
    suspend fun connect(config: McpServerConfig): ConnectOutcome {
        // 重连同 id：先丢掉旧客户端。
        clients.remove(config.id)
        // A blank name falls back to the label "MCP". The endpoint is trimmed of surrounding
        // whitespace.
        val label = config.name.ifBlank { "MCP" }
        val endpoint = config.url.trim()
        val accessToken = keyStore.read(SecureKeyStore.prefKey("mcp:${config.id}", "mcpToken"))

        val client = McpHttpClient(
            serverId = config.id,
            label = label,
            endpoint = endpoint,
            accessToken = accessToken,
        )
        val outcome = withContext(Dispatchers.IO) { client.check() }
        // Only a successful check is stored. A Failure is returned to the caller but not recorded.
        if (outcome is ConnectOutcome.CheckResult) {
            clients[config.id] = McpConnection(config, client, outcome.tools, outcome.serverName, outcome.instructions)
        }
        return outcome
    }

    /** Forgets the server's client; its tools leave the agent at the next refresh. */
    fun disconnect(id: String) {
        clients.remove(id)
    }
}
