/*
 * Applies an exact string substitution to a workspace file. execute first checks the three
 * required arguments and short-circuits no-op edits. It then resolves the path, reads the file
 * with readPage and counts matches. Ambiguous edits are refused unless replace_all is true.
 * Finally it writes the new text with writePage on the config's coroutine context and reports the
 * match count and byte size.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.booleanArg
import app.storage.readPage
import app.storage.writePage
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

object EditFileTool : Tool {
    override val name = "edit_file"

    override val description =
        "对已有文件做**精确字符串替换**。改文件优先用它，不要 read 全文再 write 回去 —— " +
            "手表上那样要多花一倍 token，还很容易因为输出被截断而整次失败。" +
            "old_string 必须与文件中现有内容**逐字符完全一致**（含缩进与换行），通常从 read_file 的结果里直接复制。" +
            "如果 old_string 在文件里出现多次会失败：要么多带几行上下文让它唯一，要么把 replace_all 设为 true。"

    override val permission = ToolPermission.WRITE

    override val schema = SchemaBuilders.objectSchema(mapOf(
        "path" to SchemaBuilders.stringSchema("文件相对路径"),
        "old_string" to SchemaBuilders.stringSchema("要被替换掉的原文，必须逐字符一致"),
        "new_string" to SchemaBuilders.stringSchema("替换成的新内容；传空字符串表示删除这段"),
        "replace_all" to SchemaBuilders.booleanSchema("是否替换所有出现位置，默认 false（要求唯一匹配）")),
        required = listOf("path", "old_string", "new_string"),
    )

    override fun summarize(input: JsonObject): String {
        // new_string 可以是空串（表示删除这段）。
        val oldLen = input.stringArg("old_string")?.length ?: 0
        // Lengths are String.length values, with a missing argument counted as 0. For example, old
        // "foo" and new "bar1" give -3/+4.
        val newLen = input.stringArg("new_string")?.length ?: 0
        return "${input.stringArg("path") ?: "—"}（-$oldLen/+$newLen 字）"
    }

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val rawPath = input.stringArg("path")
            ?: return ToolResultFactory.failure("缺少 path 参数")
        val oldString = input.stringArg("old_string")
            ?: return ToolResultFactory.failure("缺少 old_string 参数（要替换掉的原文）")
        val newString = input.stringArg("new_string")
            ?: return ToolResultFactory.failure("缺少 new_string 参数（替换成的内容；删除这段就传空字符串）")

        // An empty old_string would match at every index, so it is rejected before any file
        // access.
        if (oldString.isEmpty()) {
            return ToolResultFactory.failure("old_string 不能为空。要追加内容请用 append_file；要整份重写请用 write_file。")
        }
        // Identical strings return success with an empty artifact before the path is resolved, so
        // the file is neither read nor written.
        if (oldString == newString) {
            return ToolResultFactory.successWithArtifact("新旧内容相同，无需修改", "")
        }

        val path = context.resolveWorkspacePath(rawPath) ?: return pathRejected(rawPath)
        val cfg = context.config
        val old = cfg.readPage(path, Int.MAX_VALUE) ?: run {
            // Runs only when readPage returns null. A non-null validatePath result is shown as the
            // reason; otherwise the file is reported as missing.
            val clean = cfg.validatePath(path)
            return if (clean != null) {
                ToolResultFactory.failure("读不到「$rawPath」：$clean")
            } else {
                ToolResultFactory.failure("读不到「$rawPath」：文件不存在。要新建文件请用 write_file。")
            }
        }

        // Counts overlapping matches, stepping one character at a time. For example, "aa" in
        // "aaa" counts 2, while replace below changes only 1 of them, so the reported count can
        // exceed the actual replacements.
        var occurrences = 0
        var at = old.indexOf(oldString)
        while (at >= 0) {
            occurrences++
            at = old.indexOf(oldString, at + 1)
        }
        if (occurrences == 0) {
            return ToolResultFactory.failure(
                "在「$rawPath」里找不到 old_string。" +
                    "最常见的原因是缩进（空格/制表符）或换行与原文不一致 —— " +
                    "建议先用 read_file 读回来，把要改的那几行**原样**复制进去，不要凭记忆重写。"
            )
        }
        // replace_all defaults to false and is read only after at least one match is found.
        val replaceAll = input.booleanArg("replace_all", default = false)
        // Any count above 1 fails without replace_all, so a single replacement happens only when
        // the match is unique.
        if (occurrences > 1 && !replaceAll) {
            return ToolResultFactory.failure(
                "old_string 在「$rawPath」里出现了 $occurrences 次，无法确定改哪一处。" +
                    "请多带几行上下文（前后各留一行通常就够）让它唯一，或者把 replace_all 设为 true。"
            )
        }

        val updated = if (replaceAll) {
            old.replace(oldString, newString)
        } else {
            // replaceFirst changes only the earliest occurrence; the check above guarantees there
            // is exactly one.
            old.replaceFirst(oldString, newString)
        }
        // Compares the full text after replacement and, if nothing changed, returns the same no-op
        // success without writing.
        if (updated == old) {
            return ToolResultFactory.successWithArtifact("新旧内容相同，无需修改", "")
        }

        // A null from writePage becomes a failure that names the 256KB limit as the likely cause.
        // On success, written supplies the path and byte size for the message.
        val written = withContext(cfg.context) { cfg.writePage(path, updated) }
            ?: return ToolResultFactory.failure("改写「$rawPath」失败：可能超过单文件 256KB 上限。")
        // The count reported is the occurrence count from the search loop, and the size comes from
        // written.size, in bytes rather than characters.
        return ToolResultFactory.success(
            "已编辑 ${context.relativeTo(written.path)}（替换 $occurrences 处，现在 ${written.size} 字节）"
        )
    }
}
