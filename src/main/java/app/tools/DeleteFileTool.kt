/*
 * Deletes a file or a whole directory tree inside the workspace. The path argument must be present
 * and must pass resolveWorkspacePath before DeleteTreeJob runs it on the config's coroutine
 * context.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.storage.DeleteTreeJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

object DeleteFileTool : Tool {
    override val name = "delete_file"
    override val description = "删除当前工作目录里的文件或目录（目录会连同内容一起删除）。"
    override val permission = ToolPermission.WRITE

    override val schema = SchemaBuilders.objectSchema(
        mapOf("path" to SchemaBuilders.stringSchema("要删除的相对路径")),
        required = listOf("path"),
    )

    override fun summarize(input: JsonObject): String = input.stringArg("path") ?: "—"

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val rawPath = input.stringArg("path")
            ?: return ToolResultFactory.failure("缺少 path 参数")
        // A null result means the workspace check refused the path; pathRejected builds that
        // failure and nothing is deleted.
        val path = context.resolveWorkspacePath(rawPath)
            ?: return pathRejected(rawPath)
        val cfg = context.config

        // DeleteTreeJob is constructed and then invoked. Its boolean alone decides the outcome, so
        // false covers both a missing target and a bad path.
        val deleted = withContext(cfg.context) { DeleteTreeJob(cfg, path)() }
        return if (deleted) {
            ToolResultFactory.success("已删除 $rawPath")
        } else {
            ToolResultFactory.failure("删除「$rawPath」失败：文件不存在，或路径不合法。")
        }
    }
}
