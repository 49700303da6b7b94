/*
 * A read-only tool that lists one directory level for the agent. The optional path is resolved
 * inside the workspace, and ListFilesJob reads the directory on the config's coroutine context.
 * Each entry then becomes one line: directories end with a slash, and files carry their byte size.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.stringArg
import app.storage.ListFilesJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * list_files：列出当前工作目录（或其中某个子目录）这一层的文件与子目录，最新修改的在前。
 */
object ListFilesTool : Tool {
    override val name = "list_files"
    override val description =
        "列出当前工作目录里某个目录这一层的文件和子目录（隐藏文件不列），最近修改的排在前面。" +
            "path 留空表示当前工作目录本身。要按名字模式找文件用 glob，按内容找用 grep。"
    override val permission = ToolPermission.READ_ONLY

    override val schema = SchemaBuilders.objectSchema(
        mapOf("path" to SchemaBuilders.stringSchema("目录的相对路径，留空表示当前工作目录")),
    )

    override fun summarize(args: JsonObject): String =
        args.stringArg("path")?.takeIf { it.isNotBlank() } ?: "当前目录"

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val rawPath = args.stringArg("path")?.trim().orEmpty()
        // A path that resolveWorkspacePath refuses returns pathRejected's result before any disk
        // access happens.
        val path = context.resolveWorkspacePath(rawPath) ?: return pathRejected(rawPath)
        val cfg = context.config
        val entries = withContext(cfg.context) { ListFilesJob(cfg, path)() }
        val shown = rawPath.ifBlank { "当前工作目录" }
        // An empty result stands for both an empty and a missing directory, so the message names
        // both cases.
        if (entries.isEmpty()) {
            return ToolResultFactory.success("「$shown」里没有文件（目录为空或不存在）。")
        }
        val sb = StringBuilder("「$shown」里有 ${entries.size} 项：\n")
        for (entry in entries) {
            // Each entry is printed through context.relativeTo rather than as the job's raw path.
            val rel = context.relativeTo(entry.path)
            if (entry.isDir) sb.append("- $rel/\n") else sb.append("- $rel  (${entry.size} B)\n")
        }
        return ToolResultFactory.success(sb.toString().trimEnd())
    }
}
