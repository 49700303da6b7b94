package mcp.client

import kotlinx.serialization.json.JsonObject

/** One tool a server listed: its name, description and JSON Schema for the arguments. */
data class ToolInfo(
    val name: String,
    val description: String,
    val inputSchema: JsonObject,
)
