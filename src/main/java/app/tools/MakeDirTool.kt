/*
 * Creates a directory for the agent under write permission. A missing or refused path fails before
 * any work is done. Otherwise CreateDirectoryJob runs on the config's coroutine context, and its
 * boolean result chooses the success or failure message.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.stringArg
import app.storage.CreateDirectoryJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * make_dir：在当前工作目录里建目录（连同缺少的上级目录）；目录已存在也算成功。
 */
object MakeDirTool : Tool {
    override val name = "make_dir"
    override val description = "在当前工作目录里创建目录，缺少的上级目录会一并创建；目录已存在时也算成功。" +
        "写文件时目录会自动创建，一般不需要先调用本工具。"
    override val permission = ToolPermission.WRITE

    override val schema = SchemaBuilders.objectSchema(
        mapOf("path" to SchemaBuilders.stringSchema("要创建的目录的相对路径，例如 src/components")),
        required = listOf("path"),
    )

    override fun summarize(args: JsonObject): String = args.stringArg("path") ?: "—"

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        // Unlike in list_files, path is required here, so an absent argument is an error instead
        // of meaning the current directory.
        val rawPath = args.stringArg("path") ?: return ToolResultFactory.failure("缺少 path 参数")
        val path = context.resolveWorkspacePath(rawPath) ?: return pathRejected(rawPath)
        val cfg = context.config
        val created = withContext(cfg.context) { CreateDirectoryJob(cfg, path)() }
        return if (created) {
            ToolResultFactory.success("已创建目录 ${context.relativeTo(path)}")
        } else {
            // Echoes the raw argument, since the job's false result does not say which of the
            // listed causes applied.
            ToolResultFactory.failure("创建目录「$rawPath」失败：路径不合法，或同名文件已存在。")
        }
    }
}
