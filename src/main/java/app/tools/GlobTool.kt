/*
 * Finds workspace files whose relative path matches a wildcard pattern and reports only their
 * paths and sizes, never their contents. execute reads the pattern and limit and compiles the
 * pattern with globToRegex. It then lists the whole tree under the workspace root and tests each
 * entry's workspace-relative path against the regex. GrepTool also calls globToRegex to filter its
 * files, so a change to the translation rules affects both tools.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.intArg
import app.storage.listTree
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import kotlinx.serialization.json.JsonObject

/**
 * glob：按文件名模式查找文件，只返回相对路径和大小，不读内容。
 *
 * 支持的语法：
 *   *   不跨目录
 *   **  跨目录
 *   ?   单个字符（不跨目录）
 * 其余正则特殊字符（如 [ ] { }）都按字面匹配。
 */
object GlobTool : Tool {
    override val name = "glob"
    override val description =
        "按**文件名模式**查找文件，返回匹配的相对路径。支持 *（不跨目录）、**（跨目录）、?（单字符），" +
            "例如 **/*.js、src/*.css、*.html。不区分大小写。要按文件**内容**找请用 grep。"
    override val permission = ToolPermission.READ_ONLY

    override val schema = SchemaBuilders.objectSchema(
        mapOf(
            "pattern" to SchemaBuilders.stringSchema("通配模式，例如 **/*.js 或 src/*.html", null),
            "limit" to SchemaBuilders.integerSchema("最多返回多少条，默认 50", min = 1, max = 200),
        ),
        required = listOf("pattern"),
    )

    override fun summarize(input: JsonObject): String =
        "模式 " + (input.stringArg("pattern") ?: "—")

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val pattern = input.stringArg("pattern")
            ?: return ToolResultFactory.failure("缺少 pattern 参数")
        // A missing limit becomes 50, and any value is clamped to the schema bounds, so 0 becomes
        // 1 and 500 becomes 200.
        val limit = (input.intArg("limit") ?: 50).coerceIn(1, 200)

        // Any Throwable from building the regex becomes a failure result carrying its message
        // instead of propagating.
        val regex = try { globToRegex(pattern) } catch (e: Throwable) {
            return ToolResultFactory.failure("模式不合法：${e.message}")
        }

        // If the workspace root cannot be resolved, an empty string is passed to listTree.
        val root = context.resolveWorkspacePath("") ?: ""
        val all = context.config.listTree(root)
        val hits = all.filter { regex.matches(context.relativeTo(it.path)) }

        if (hits.isEmpty()) {
            return ToolResultFactory.success("没有文件匹配「$pattern」。可以先用 list_files 看看当前工作目录里有什么。")
        }
        // total counts every hit while only the first limit entries are listed; with 70 hits and
        // limit 50, the message reports 70, lists 50 and adds the truncation note.
        val total = hits.size
        val shown = hits.take(limit)
        val tail = if (hits.size > limit) "（只列出前 $limit 个）" else ""
        return ToolResultFactory.success(
            "匹配「$pattern」的有 $total 个$tail：\n" +
                shown.joinToString("") { "- ${context.relativeTo(it.path)}  (${it.size} B)\n" }
        )
    }

    fun globToRegex(glob: String): Regex {
        // The regex is anchored with ^ and $, so the pattern must match the whole relative path,
        // not just part of it.
        val sb = StringBuilder("^")
        var i = 0
        while (i < glob.length) {
            val c = glob[i]
            when {
                // ** —— 跨目录
                c == '*' && i + 1 < glob.length && glob[i + 1] == '*' -> {
                    i += 2
                    // "**/" 连带斜杠一起吃掉，这样 **/xxx 也能匹配根目录下的文件
                    if (i < glob.length && glob[i] == '/') {
                        // 零层或多层完整目录：**/c.js 匹配 c.js、src/c.js，但不匹配 src/abc.js
                        sb.append("(?:.*/)?")
                        i++
                    } else {
                        sb.append(".*")
                    }
                }
                c == '*' -> {
                    sb.append("[^/]*"); i++
                }
                c == '?' -> {
                    sb.append("[^/]"); i++
                }
                ".[]{}()+-^\$|".indexOf(c) >= 0 -> {
                    sb.append('\\').append(c); i++
                }
                else -> {
                    sb.append(c); i++
                }
            }
        }
        sb.append('$')
        // Matching ignores case, so *.JS also matches app.js.
        return Regex(sb.toString(), RegexOption.IGNORE_CASE)
    }
}
