/*
 * Implements the append_file agent tool. It reads the path and content arguments, resolves the
 * path inside the workspace, runs an AppendTextJob on the config's coroutine context, and reports
 * either the file's new size or a failure. A missing argument or a refused path returns before any
 * file work starts.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.SchemaBuilders.objectSchema
import app.agent.tool.SchemaBuilders.stringSchema
import app.storage.AppendTextJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

object AppendFileTool : Tool {
    override val name = "append_file"
    override val description = "在当前工作目录的文件末尾追加内容。文件不存在时会创建。" +
        "适合分几次写长文件 —— 单次输出有上限，一次写完长文件很容易被截断。"
    override val permission = ToolPermission.WRITE
    /**
     * Shows the raw path and the content length in characters, with a dash for a missing path and
     * 0 for missing content; path a.txt with content hello gives a.txt（+5 字）.
     */
    override fun summarize(args: JsonObject): String {
        val path = args.stringArg("path") ?: "—"
        val len = args.stringArg("content")?.length ?: 0
        return "$path（+$len 字）"
    }

    override val schema: JsonObject = objectSchema(
        properties = mapOf(
            "path" to stringSchema("相对路径"),
            "content" to stringSchema("要追加的内容"),
        ),
        required = listOf("path", "content"),
    )

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val rawPath = args.stringArg("path") ?: return ToolResultFactory.failure("缺少 path 参数")
        val content = args.stringArg("content") ?: return ToolResultFactory.failure("缺少 content 参数")
        val path = context.resolveWorkspacePath(rawPath) ?: return pathRejected(rawPath)
        val file = withContext(context.config.context) { AppendTextJob(context.config, path, content)() }
        // A null file means nothing was appended. validatePath supplies the reason when it has
        // one; otherwise the message blames the size limit.
        if (file == null) {
            val reason = context.config.validatePath(path)
            return ToolResultFactory.failure(
                if (reason != null) "追加到「$rawPath」失败：$reason"
                else "追加到「$rawPath」失败：追加后会超过 256KB 单文件上限。",
            )
        }
        return ToolResultFactory.success(
            "已追加到 ${context.relativeTo(file.path)}，现在共 ${file.size} 字节",
        )
    }
}
