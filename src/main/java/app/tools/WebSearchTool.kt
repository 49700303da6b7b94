/*
 * Implements the web_search tool. It appends the URL-encoded query to searchUrl and fetches the
 * page on the IO dispatcher, with caller headers passed through HeaderSanitizer. It then scrapes
 * anchor tags from the HTML with a regex, unwraps redirect links, filters and de-duplicates them,
 * and returns a numbered list of titles and links. searchUrl is a shared volatile field read once
 * per call, so a change applies to the next search.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.intArg
import app.agent.tool.headersArg
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.SchemaBuilders.objectSchema
import app.agent.tool.SchemaBuilders.integerSchema
import app.agent.tool.SchemaBuilders.mapSchema
import app.agent.tool.SchemaBuilders.stringSchema
import app.web.HeaderSanitizer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

object WebSearchTool : Tool {
    override val name = "web_search"
    override val description = "联网搜索关键词，返回标题 + 链接 + 摘要的列表。用于获取你不知道或可能已过时的信息。" +
        "query 支持常见搜索语法：site:github.com 限定站点、-site:example.com 排除、" +
        "\"精确短语\"、after:2025-01-01 / before:2026 限定时间。多个条件用空格组合。" +
        "需要自定义请求头（UA、Referer、API Key）时传 headers 键值对。" +
        "需要精确抓取某个已知网页的内容时，直接用 http_fetch 更可靠。"
    override val permission = ToolPermission.NETWORK

    /** Address of the search page; the query goes in its q parameter. A run may point it elsewhere. */
    @Volatile
    @JvmStatic
    var searchUrl: String = "https://lite.duckduckgo.com/lite/"

    override fun summarize(args: JsonObject): String = "搜 ${args.stringArg("query")}"

    override val schema: JsonObject = objectSchema(
        properties = mapOf(
            "query" to stringSchema("搜索关键词，支持 site: / -site: / \"短语\" / after: / before: 语法"),
            "max_results" to integerSchema("最多返回多少条，默认 6", min = 1, max = 10),
            "headers" to mapSchema(
                "自定义请求头（键值对，值必须是字符串）。可覆盖默认的 User-Agent / Accept；" +
                    "部分搜索源会按 Referer 或 Cookie 返回不同结果",
            ),
        ),
        required = listOf("query"),
    )

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val query = args.stringArg("query") ?: return ToolResultFactory.failure("缺少 query 参数")
        // Defaults to 6 and is clamped, so 0 becomes 1 and 50 becomes 10.
        val max = (args.intArg("max_results") ?: 6).coerceIn(1, 10)

        val encoded = java.net.URLEncoder.encode(query, "UTF-8")
        // The query is attached with ?q=, which assumes searchUrl carries no query string of its
        // own.
        val url = "$searchUrl?q=$encoded"

        val sanitized = HeaderSanitizer.sanitize(args.headersArg("headers"))
        // 抓取失败时通过 fetchError 带回错误结果
        val fetchError = Ref.ObjectRef<ToolResult?>()
        // The fetch runs on the IO dispatcher; a failure is reported through the holder and
        // returned before the body is parsed.
        val response = withContext(Dispatchers.IO) {
            FetchPageCoroutine(url, sanitized, fetchError, null).invokeSuspend(Unit) as String
        }
        fetchError.element?.let { return it }

        val html = response

        val results = mutableListOf<Pair<String, String>>()
        // Matches only double-quoted href values. The lazy group stops at the first closing tag,
        // so the title is the anchor's inner markup.
        val linkRegex = Regex(
            """<a\b[^>]*href="([^"]+)"[^>]*>(.*?)</a>""",
            setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
        )
        for (m in linkRegex.findAll(html)) {
            // Checked before each match is processed, so at most max results are collected and the
            // scan stops early.
            if (results.size >= max) break
            var href = m.groupValues[1]
            // Nested tags are removed and only the six listed entities are decoded; any other
            // entity stays as written.
            val title = m.groupValues[2].replace(Regex("<[^>]+>"), "")
                .replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&nbsp;", " ")
                .trim()
            if ("uddg=" in href) {
                // 从跳转链接里还原真实目标地址，解码失败时保留原链接
                href = runCatching {
                    // Takes the parameter value up to the next & and percent-decodes it, so %3A
                    // and %2F become : and /.
                    java.net.URLDecoder.decode(
                        href.substringAfter("uddg=").substringBefore('&'), "UTF-8",
                    )
                }.getOrElse { href }
            } else if (href.startsWith("//")) {
                href = "https:$href"
            }
            // Relative links that were not unwrapped fail the http test, which also admits https;
            // links back to the search site itself are dropped.
            if (!href.startsWith("http") || "duckduckgo.com" in href || title.isBlank()) continue
            // Titles shorter than 3 characters are skipped, and a link already collected keeps its
            // first title.
            if (title.length < 3 || results.any { it.second == href }) continue
            results.add(title to href)
        }

        // An empty list is still a success, so the model sees a normal reply rather than an error.
        if (results.isEmpty()) {
            return ToolResultFactory.success("没有搜到「$query」的结果（页面结构可能变了，或该关键词无结果）。")
        }
        val sb = StringBuilder()
        // Rejected headers are listed only when there are results to report.
        if (sanitized.rejected.isNotEmpty()) {
            sb.appendLine(HeaderSanitizer.describeRejected(sanitized.rejected))
        }
        sb.appendLine("搜索「$query」的结果：")
        results.forEachIndexed { i, (title, link) ->
            sb.appendLine("${i + 1}. $title")
            sb.appendLine("   $link")
            val snippet = ""
            if (snippet.isNotBlank()) sb.appendLine("   $snippet")
        }
        sb.append("（如需完整内容，用 http_fetch 抓上面某个链接）")
        return ToolResultFactory.successWithArtifact(sb.toString(), "")
    }

}
