package app.agent.tool

import kotlinx.serialization.json.JsonObject

/**
 * One tool the agent may call: its name, description, permission tier, input schema, a one-line
 * summary of a call, and the call itself.
 */
interface Tool {

    val name: String

    val description: String

    /**
     * In AUTO_READ_ONLY mode only READ_ONLY tools run without asking; cloud tools always ask.
     */
    val permission: ToolPermission

    val schema: JsonObject

    fun summarize(args: JsonObject): String

    /**
     * Runs the call with the given arguments.
     */
    suspend fun execute(args: JsonObject, context: AgentContext): ToolResult
}
