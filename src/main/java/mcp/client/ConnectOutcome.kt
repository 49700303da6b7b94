package mcp.client

/**
 * Result of connecting to an MCP server: [CheckResult] on success, ConnectResult (with the
 * reason) on failure.
 */
interface ConnectOutcome {
    /**
     * The handshake and tools/list succeeded. [protocol] is the negotiated protocol version;
     * [stateless] is true when the server gave no session id.
     */
    data class CheckResult(
        val tools: List<ToolInfo>,
        val serverName: String,
        val instructions: String,
        val protocol: String,
        val stateless: Boolean,
    ) : ConnectOutcome
}
