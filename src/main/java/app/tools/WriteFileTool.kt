/*
 * Exposes a write tool that creates or overwrites a workspace file with the given content. execute
 * checks that path and content are present, resolves the path inside the workspace, then writes
 * through writePage. A null result becomes a failure, with the reason from validatePath or else a
 * generic size-and-quota message.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.storage.writePage
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.SchemaBuilders
import kotlinx.serialization.json.JsonObject

object WriteFileTool : Tool {
    override val name = "write_file"
    override val description =
        "在当前工作目录里创建或覆盖一个文件。目录会自动创建。单文件上限 256KB。" +
            "path 用**相对路径**，例如 index.html、src/app.py、styles/main.css。" +
            "**改已有文件请优先用 edit_file**；只有整份重写时才用本工具。" +
            "内容较长时先写骨架再用 append_file 分段追加 —— 单次输出有上限，一次写太长会被截断。"
    override val permission = ToolPermission.WRITE
    override val schema = SchemaBuilders.objectSchema(
        properties = mapOf(
            "path" to SchemaBuilders.stringSchema("相对路径，例如 index.html、src/app.py、styles/main.css"),
            "content" to SchemaBuilders.stringSchema("完整文件内容"),
        ),
        required = listOf("path", "content"),
    )
    /**
     * Shows the path and the content length in characters, with a dash and 0 when an argument is
     * missing.
     */
    override fun summarize(args: JsonObject): String =
        "${args.stringArg("path") ?: "—"}（${args.stringArg("content")?.length ?: 0} 字）"

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val path = args.stringArg("path")
            ?: return ToolResultFactory.failure("缺少 path 参数")
        val content = args.stringArg("content")
            ?: return ToolResultFactory.failure("缺少 content 参数")
        val target = context.resolveWorkspacePath(path)
            ?: return pathRejected(path)
        val config = context.config
        val file = config.writePage(target, content) ?: return ToolResultFactory.failure(
            config.validatePath(target)?.let { cause ->
                "写入「$path」失败：$cause"
            } ?: "写入「$path」失败：单文件超过 256KB，或工作空间已达上限（400 个文件 / 32MB）。",
        )
        // Reports the path relative to the context and file.size, labelled as bytes, so it can
        // differ from the character count in the summary.
        return ToolResultFactory.success("已写入 ${context.relativeTo(file.path)}（${file.size} 字节）")
    }
}
