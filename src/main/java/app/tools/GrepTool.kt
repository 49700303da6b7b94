/*
 * Searches the text of workspace files line by line and reports each match as path:line: text.
 * execute compiles the pattern as a regex and falls back to a quoted literal when it does not
 * compile. It optionally narrows the file list with GlobTool.globToRegex, then reads each eligible
 * file and scans its lines until maxResults hits are collected. A plain-text note and a truncation
 * flag built along the way are prefixed to the final message.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.intArg
import app.agent.tool.booleanArg
import app.storage.readPage
import app.storage.listTree
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import kotlinx.serialization.json.JsonObject
import java.util.regex.Pattern

/**
 * grep：按内容搜索工作目录里的文件，返回"文件:行号: 那一行"。
 *
 * 正则语法失败时不报错退出，而是当成纯文本再搜一次，并在结果里注明。
 */
object GrepTool : Tool {
    override val name = "grep"
    override val description =
        "按内容搜索工作目录里的文件，返回「文件:行号: 该行内容」。支持正则表达式。" +
            "用 include 限定文件（如 *.js、*.py）能明显加快速度。" +
            "已知文件在哪、只是想看内容用 read_file；找文件用 glob。"
    override val permission = ToolPermission.READ_ONLY

    // 超过这个大小的文件不搜
    private const val MAX_FILE_BYTES = 512L * 1024

    override val schema = SchemaBuilders.objectSchema(
        mapOf(
            "pattern" to SchemaBuilders.stringSchema("要搜索的内容，支持正则，例如 TODO、def main、val\\s+\\w+", null),
            "include" to SchemaBuilders.stringSchema("只搜匹配该通配模式的文件，例如 *.js、*.py、src/*；留空表示全部", null),
            "ignore_case" to SchemaBuilders.booleanSchema("是否忽略大小写，默认 true"),
            "max_results" to SchemaBuilders.integerSchema("最多返回多少条匹配，默认 40", min = 1, max = 100),
        ),
        required = listOf("pattern"),
    )

    override fun summarize(input: JsonObject): String =
        "搜 " + (input.stringArg("pattern") ?: "—")

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val pattern = input.stringArg("pattern")
            ?: return ToolResultFactory.failure("缺少 pattern 参数")
        // A blank include is treated as absent, so every file is searched.
        val include = input.stringArg("include")
            ?.takeIf { it.isNotBlank() }
        val ignoreCase = input.booleanArg("ignore_case", true)
        // A missing value becomes 40 and any value is clamped to 1..100, matching the schema
        // bounds.
        val maxResults = (input.intArg("max_results") ?: 40).coerceIn(1, 100)

        val options = if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet()
        // This flag is read at the end to tell the caller that the pattern was searched as plain
        // text.
        var usedRegex = true
        val regex = try { Regex(pattern, options) } catch (_: Throwable) {
            // 不是合法正则 → 当纯文本搜
            usedRegex = false
            // Pattern.quote makes every character literal, so an unbalanced ( is searched as a
            // parenthesis while the same case option still applies.
            Regex(Pattern.quote(pattern), options)
        }
        // If the include glob cannot be converted it becomes null, and the filter below then lets
        // every file through instead of failing.
        val includeRegex = include?.let { runCatching { GlobTool.globToRegex(it) }.getOrNull() }

        val root = context.resolveWorkspacePath("") ?: ""
        val files = context.config.listTree(root)
            .filter { f -> includeRegex == null || includeRegex.matches(context.relativeTo(f.path)) }

        val hits = mutableListOf<String>()
        var scanned = 0
        for (f in files) {
            // This check runs before each file, so no further file is read once the limit is
            // reached.
            if (hits.size >= maxResults) break
            if (f.size > MAX_FILE_BYTES) continue
            // scanned counts only files that passed the size check, including ones later skipped
            // because they are unreadable or contain NUL.
            scanned++
            val text = context.config.readPage(f.path, 200_000) ?: continue
            // 含 NUL 的按二进制文件跳过
            if (text.contains('\u0000')) continue
            // Line numbers start at 1 because the counter is incremented before each line is
            // tested.
            var lineNo = 0
            for (line in text.lines()) {
                lineNo++
                if (hits.size >= maxResults) break
                // containsMatchIn finds the pattern anywhere in the line, and the reported text is
                // trimmed and cut to 160 characters.
                if (regex.containsMatchIn(line)) {
                    hits.add("${context.relativeTo(f.path)}:$lineNo: ${line.trim().take(160)}")
                }
            }
        }

        val note = if (!usedRegex)
            "（你给的正则无法解析，已按纯文本搜索：「$pattern」）\n" else ""
        if (hits.isEmpty()) {
            return ToolResultFactory.success(note + "在 $scanned 个文件里没有匹配。" +
                "「找不到」也是一种结论 —— 可以换个关键词，或先用 glob / list_files 确认文件名。")
        }
        // Reaching maxResults is reported as possibly truncated, even when exactly that many
        // matches existed.
        val truncated = if (hits.size >= maxResults) "（已达上限，可能还有更多）" else ""
        return ToolResultFactory.success(
            note + "找到 ${hits.size} 处匹配$truncated：\n" + hits.joinToString("\n")
        )
    }
}
