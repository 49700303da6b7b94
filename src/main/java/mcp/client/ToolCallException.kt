package mcp.client

/** An MCP request failed; the message is ready to show to the user. */
class ToolCallException(message: String) : Exception(message)
