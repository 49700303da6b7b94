/*
 * Tests the http_fetch and web_search tools over loopback. A JDK HttpServer, built per test
 * instance, records each request it gets. It serves an HTML page, a JSON echo of the body, and 404
 * for everything else, while a search server lists three pages. The tests compare the tools' full
 * text output and then check the recorded requests, which shows which calls reached the network
 * and which were refused before sending.
 */
package app.tools

import app.tools.ToolCalls.call
import app.tools.ToolCalls.failure
import app.tools.ToolCalls.ok
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.SearchServer

/** http_fetch against a local server and web_search against the search stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkToolsTest {
    /** What the local server received: method, path, X-Token header and body. */
    private val received = CopyOnWriteArrayList<String>()

    /**
     * Started while the test instance is built, on a free loopback port. JUnit builds a new
     * instance for each test, so each test gets its own server and its own received list.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // A missing X-Token header prints as null and an empty body leaves a trailing space,
            // as in "GET /page abc ".
            received.add("${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("X-Token")} $body")
            val (code, type, text) = when (exchange.requestURI.path) {
                "/page" -> Triple(200, "text/html; charset=utf-8", "<html><head><title>T</title><style>p{color:red}</style><script>var x = 1;</script></head><body><h1>Docs</h1><p>Fish &amp; chips &#60;3 (&amp;#60; stays)</p></body></html>")
                "/api" -> Triple(200, "application/json", "{\"got\":$body}")
                else -> Triple(404, "text/plain", "no such page")
            }
            val bytes = text.toByteArray()
            exchange.responseHeaders.add("Content-Type", type)
            // The declared length counts the encoded bytes rather than the characters of the text.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    private val search = SearchServer.start(
        0,
        SearchServer.Page("Kotlin coroutines guide", "https://kotlinlang.org/docs/coroutines-guide.html", "Coroutines are light-weight threads for asynchronous code."),
        SearchServer.Page("Rhino JavaScript engine", "/rhino", "Rhino runs JavaScript on the JVM, with coroutines of its own."),
        SearchServer.Page("Unrelated page", "https://example.org/cats", "Cats sleep a lot."),
    )
    private val defaultSearchUrl = WebSearchTool.searchUrl

    @After
    fun stopServers() {
        WebSearchTool.searchUrl = defaultSearchUrl
        search.stop()
        server.stop(0)
    }

    @Test
    fun httpFetchGetsAPageAsPlainTextWithCustomHeaders() {
        // Host is one of the headers the tool refuses to set, so it is dropped with a notice while
        // X-Token goes through.
        val out = ok(call("http_fetch", "url" to "$base/page", "headers" to mapOf("X-Token" to "abc", "Host" to "evil")))
        // The HTML view drops title, style and script and decodes entities once, so the
        // 170-character page becomes 34 characters. "Docs" is followed by a line where &amp;
        // becomes & and &#60; becomes <, while &amp;#60; loses only one level and stays &#60;.
        assertEquals(
            "HTTP 200\n" +
                "（已忽略不合法的请求头：Host。Host、Content-Length、Connection、Transfer-Encoding 不允许自定义，头名称只能用字母数字与 -_ 等符号，值不能包含换行）\n" +
                "Content-Type: text/html; charset=utf-8\n已把 HTML 转为纯文本（原 170 字 → 34 字）：\nDocs\nFish & chips <3 (&#60; stays)",
            out,
        )
        // Only the first fetch has been recorded at this point; it carried X-Token abc and no
        // body.
        assertEquals(listOf("GET /page abc "), received)
        // raw keeps the markup as sent.
        assertTrue(ok(call("http_fetch", "url" to "$base/page", "format" to "raw")).endsWith("正文 170 字：\n<html><head><title>T</title><style>p{color:red}</style><script>var x = 1;</script></head><body><h1>Docs</h1><p>Fish &amp; chips &#60;3 (&amp;#60; stays)</p></body></html>"))
        // A value HTTP cannot carry, such as Chinese text, is left out like a bad name, and the page still comes.
        assertTrue(ok(call("http_fetch", "url" to "$base/page", "headers" to mapOf("X-Note" to "中文"))).contains("已忽略不合法的请求头：X-Note。"))
    }

    @Test
    fun httpFetchPostsABodyAndFailsOnErrorStatusAndBadInput() {
        assertEquals(
            "HTTP 200\nContent-Type: application/json\n正文 15 字：\n{\"got\":{\"a\":1}}",
            ok(call("http_fetch", "url" to "$base/api", "method" to "post", "body" to "{\"a\":1}")),
        )
        // The lower-case post goes out as POST, with the body and without X-Token.
        assertEquals("POST /api null {\"a\":1}", received.single())
        // A 404 still shows status, type and body, but comes back as a failure.
        assertEquals("HTTP 404\nContent-Type: text/plain\n正文 12 字：\nno such page", failure(call("http_fetch", "url" to "$base/missing")))
        assertEquals("URL 必须以 http:// 或 https:// 开头", failure(call("http_fetch", "url" to "ftp://127.0.0.1/x")))
        assertEquals("POST 请求需要提供 body", failure(call("http_fetch", "url" to "$base/api", "method" to "POST")))
        assertEquals("缺少 url 参数", failure(call("http_fetch")))
        // The three bad-input calls never reached the server: only the POST and the 404 request
        // are recorded.
        assertEquals(2, received.size)
    }

    @Test
    fun webSearchListsTitlesAndTargetLinksAndTheLinkCanBeFetched() {
        // The default is kept in defaultSearchUrl and restored in stopServers.
        WebSearchTool.searchUrl = search.searchUrl()
        val local = "${search.baseUrl()}/rhino"
        // Only the two pages mentioning coroutines match, in the server's order. The relative
        // /rhino link comes back as a full URL on the search server.
        assertEquals(
            "搜索「coroutines」的结果：\n1. Kotlin coroutines guide\n   https://kotlinlang.org/docs/coroutines-guide.html\n" +
                "2. Rhino JavaScript engine\n   $local\n（如需完整内容，用 http_fetch 抓上面某个链接）",
            ok(call("web_search", "query" to "coroutines")),
        )
        assertTrue(ok(call("http_fetch", "url" to local)).contains("Rhino runs JavaScript on the JVM"))
        // No results is an ok result, not a failure.
        assertEquals("没有搜到「zzzqqq」的结果（页面结构可能变了，或该关键词无结果）。", ok(call("web_search", "query" to "zzzqqq")))
        assertEquals("缺少 query 参数", failure(call("web_search")))
        // The call without a query was refused before any request, so the server saw only two
        // queries.
        assertEquals(listOf("coroutines", "zzzqqq"), search.queries())
    }
}
