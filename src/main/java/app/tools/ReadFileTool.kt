/*
 * Exposes a read-only tool that returns text from a workspace file, optionally starting at a
 * character offset. execute checks the path argument, resolves it against the workspace, reads up
 * to offset plus the requested length, then drops the first offset characters. When the read
 * returns null, the message uses the reason from validatePath, or else a not-found message.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.intArg
import app.storage.readPage
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.SchemaBuilders
import kotlinx.serialization.json.JsonObject

object ReadFileTool : Tool {
    override val name = "read_file"
    override val description = buildString {
        append("读取当前工作目录里某个文件的文本内容")
        append("（单次最多 $MAX_CHARS 字，超出会截断）。")
        append("大文件可以配合 offset 分段读：offset 是起始字符位置，例如先读 0，再读 8000。")
        append("「工具输出已落盘」的文件通常在 notes/tool-output/ 下，用 offset 或 grep 取中间内容。")
        append("改文件之前先用它看清原文，再把要改的片段原样复制到 edit_file 的 old_string 里。")
    }
    override val permission = ToolPermission.READ_ONLY
    override val schema = SchemaBuilders.objectSchema(
        properties = mapOf(
            "path" to SchemaBuilders.stringSchema("文件的相对路径，例如 index.html 或 src/app.js"),
            "offset" to SchemaBuilders.integerSchema("从第几个字符开始读，默认 0。读长文件的中段时用", min = 0, max = 400000),
            "max_chars" to SchemaBuilders.integerSchema("最多返回多少字符，默认 $MAX_CHARS", min = 100, max = MAX_CHARS),
        ),
        required = listOf("path"),
    )
    override fun summarize(args: JsonObject): String = args.stringArg("path") ?: "—"

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val path = args.stringArg("path")
            ?: return ToolResultFactory.failure("缺少 path 参数")
        val resolved = context.resolveWorkspacePath(path)
            ?: return pathRejected(path)

        // Out-of-range values are clamped rather than rejected, within the same bounds as the
        // schema: max_chars 50 becomes 100, and 30000 becomes 24000.
        val requested = (args.intArg("max_chars") ?: MAX_CHARS).coerceIn(100, MAX_CHARS)
        val offset = (args.intArg("offset") ?: 0).coerceIn(0, 400_000)
        // 多读 offset 那一段，再在内存里跳过它
        val limit = (offset + requested).coerceAtMost(MAX_CHARS + 400_000)
        val text = context.config.readPage(resolved, limit)
            ?: return ToolResultFactory.failure(
                context.config.validatePath(resolved)?.let { cause ->
                    "读不到「$path」：$cause"
                } ?: "读不到「$path」：文件不存在，或它是一个目录。可以先用 list_files 看有什么。",
            )
        // Example: offset 8000 with the default length gives limit 32000, so at most 24000
        // characters remain after the drop. An offset past the end of the text gives an empty
        // success.
        return ToolResultFactory.success(if (offset > 0) text.drop(offset) else text)
    }

    private const val MAX_CHARS = 24_000
}
