package mcp.client

import com.jalraren.domain.model.McpServerConfig

/** A connected server: its settings entry, the client talking to it and the tools it listed. */
class McpConnection(
    @JvmField val config: McpServerConfig,
    @JvmField val client: McpHttpClient,
    @JvmField val tools: List<ToolInfo>,
    @JvmField val serverName: String,
    @JvmField val instructions: String,
)
