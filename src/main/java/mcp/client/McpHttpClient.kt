/*
 * Speaks JSON-RPC 2.0 over HTTP POST to one MCP endpoint. check runs initialize, sends the
 * initialized notification, then calls tools/list, while sendRequest issues tools/call. Each call
 * goes through rpcCall, which builds the body, gets headers from buildPostRequest and reads the
 * reply through postRequest as either plain JSON or the first SSE event. The session id and the
 * negotiated flag are shared mutable state: postRequest stores the session id from any response,
 * and only requests after a successful initialize carry the version and method headers.
 */
package mcp.client

import app.web.ApiClient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSource

/**
 * MCP Streamable-HTTP 客户端。跟踪两样跨请求状态：
 * - [sessionId]：从 `Mcp-Session-Id` 响应头记录，之后每个 HTTP 请求都带它。
 * - [protocolNegotiated]：是否已跑完 initialize。之后的每个请求都带 `MCP-Protocol-Version` + `Mcp-Method`，
 *   有名字时再带 `Mcp-Name`。
 */
class McpHttpClient(
    /** 这个 server 的稳定身份 id。 */
    serverId: String,
    /** 这个 server 的人类可读名。 */
    val label: String,
    internal val endpoint: String,
    private val accessToken: String?,
) {
    /** 随 initialize 上报的客户端版本。 */
    internal val clientVersion = "1.4"

    /**
     * JSON-RPC ids start at 1, and each rpcCall takes the next value atomically, so requests from
     * one instance never share an id; notifications take none.
     */
    @JvmField
    internal val requestIdCounter = AtomicLong(1)

    /** 从响应头记录的 Mcp-Session-Id；初始化后每个请求要带。 */
    private var sessionId: String? = null

    /** 是否已经跑完 initialize 握手；之后每个请求都带 MCP_PROTOCOL_VERSION_HEADER 与方法头。 */
    private var protocolNegotiated: Boolean = false

    /** initialize 时提议的协议版本，握手后换成 server 回报的版本。 */
    internal var protocolVersion = "2025-11-25"

    /** Set by connectAndListTools when the server rejected the proposed protocol version. */
    internal var legacy: Boolean = false

    /**
     * Accept lists both JSON and SSE because the reply may come in either form, and rpcCall picks
     * a reader from the Content-Type.
     */
    fun buildPostRequest(
        jsonBody: String,
        mcpMethod: String,
        mcpName: String?,
    ): okhttp3.Request {
        val builder = Request.Builder()
            .url(endpoint)
            .post(jsonBody.toRequestBody(ApiClient.jsonMediaType))
            .header("Accept", "application/json, text/event-stream")
        // A null or blank token sends no Authorization header at all, rather than an empty Bearer
        // value.
        accessToken?.takeIf { it.isNotBlank() }?.let {
            builder.header("Authorization", "Bearer $it")
        }
        sessionId?.let { builder.header(MCP_SESSION_ID_HEADER, it) }
        // These headers are left off until the handshake finishes, including on initialize itself.
        // After that the method header repeats the JSON-RPC method, and the name header carries
        // the tool name only when one is given.
        if (protocolNegotiated) {
            builder.header(MCP_PROTOCOL_VERSION_HEADER, protocolVersion)
            builder.header(MCP_METHOD_HEADER, mcpMethod)
            mcpName?.let { builder.header(MCP_NAME_HEADER, it) }
        }
        return builder.build()
    }

    /**
     * Runs synchronously on the calling thread. The body is closed once handle returns, so handle
     * must read everything it needs before it returns.
     */
    fun <T> postRequest(request: okhttp3.Request, handle: (BufferedSource, String) -> T): T {
        val call = ApiClient.getClient().newCall(request)
        call.timeout().timeout(60_000, TimeUnit.MILLISECONDS)
        call.execute().use { response ->
            // 响应若带 Mcp-Session-Id 就记下来，供后续请求带上。
            response.header(MCP_SESSION_ID_HEADER)?.takeIf { it.isNotBlank() }?.let { sessionId = it }
            // The session header is stored before the status check, so even an error reply can set
            // the id that later requests send.
            if (!response.isSuccessful) {
                // A failed body read falls back to an empty detail, so the HTTP status is still
                // reported. Only the first 300 characters appear in the generic message.
                val raw = runCatching { response.body?.string().orEmpty() }.getOrDefault("")
                val detail = raw.take(300)
                val message = when (response.code) {
                    401, 403 -> "认证失败（HTTP ${response.code}）：检查这个 server 的令牌是否有权限。"
                    404 -> "地址不对（HTTP 404）：确认 MCP endpoint 的完整地址，通常以 /mcp 或 /mcp/ 结尾而不是站根目录。"
                    405 -> "server 不接受 POST（HTTP 405）：这个地址可能不是 MCP endpoint。"
                    429 -> "被限流（HTTP 429）：稍后再试。"
                    else -> "server 返回 HTTP ${response.code}：$detail"
                }
                throw ToolCallException(message)
            }
            val contentType = response.header("Content-Type").orEmpty()
            val source = response.body?.source()
                ?: throw ToolCallException("server 返回了空响应")
            return handle(source, contentType)
        }
    }

    /**
     * Turns any failure into one line for the user. ToolCallException keeps its own text, common
     * network errors get fixed hints, and anything else shows its class name and message.
     */
    internal fun describeError(error: Throwable): String = when (error) {
        is ToolCallException -> error.message.orEmpty()
        is UnknownHostException -> "域名解析失败：检查地址拼写与网络。"
        is SSLException -> "TLS 握手失败：这个地址的证书有问题，或者它其实是 http 而不是 https。"
        is SocketTimeoutException -> "连接超时：server 没响应，或者网络不通。"
        else -> "${error.javaClass.simpleName}: ${error.message.orEmpty()}"
    }

    /** 发一个 JSON-RPC 请求，返回 `result`；server 回 `error` 时抛 [ToolCallException]。 */
    private fun rpcCall(method: String, mcpName: String?, params: JsonObject): JsonObject {
        val body = buildJsonObject {
            put("jsonrpc", "2.0")
            put("id", requestIdCounter.getAndIncrement())
            put("method", method)
            put("params", params)
        }.toString()
        val text = postRequest(buildPostRequest(body, method, mcpName)) { source, contentType ->
            if (contentType.contains("text/event-stream")) {
                // SSE：把第一条事件的 data 行拼成 JSON。
                val data = StringBuilder()
                // Reads until the first blank line that follows a data line, joining data payloads
                // with no separator. For example, data lines {"a": and 1} and then a blank line
                // give {"a":1}. Other lines are skipped, and a stream that ends early returns
                // whatever was collected.
                while (true) {
                    val line = source.readUtf8Line() ?: break
                    if (line.startsWith("data:")) {
                        data.append(line.removePrefix("data:").trim())
                    } else if (line.isEmpty() && data.isNotEmpty()) {
                        break
                    }
                }
                data.toString()
            } else {
                source.readUtf8()
            }
        }
        // An empty or non-object payload throws here. check and the tool adapter catch it.
        val message = Json.parseToJsonElement(text).jsonObject
        // An error member takes precedence over any result. Its message string is used when
        // present, otherwise the raw error JSON.
        message["error"]?.let { error ->
            val detail = ((error as? JsonObject)?.get("message") as? JsonPrimitive)?.contentOrNull
            throw ToolCallException(detail ?: error.toString())
        }
        return message["result"] as? JsonObject ?: JsonObject(emptyMap())
    }

    /** 发一条 JSON-RPC 通知（无 id、不取结果）。 */
    internal suspend fun sendNotification(method: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Failures come back inside the Result instead of being thrown, and the reply body is
        // never read.
        runCatching {
            val body = buildJsonObject {
                put("jsonrpc", "2.0")
                put("method", method)
            }.toString()
            postRequest(buildPostRequest(body, method, null)) { _, _ -> }
        }
    }

    /**
     * Sends one JSON-RPC request and returns the reply carrying its id (see ClientRequestFunction);
     * used by connectAndListTools and callTool.
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun clientRequest(method: String, params: JsonObject?, toolName: String? = null): JsonRpcResponse =
        withContext(
            Dispatchers.IO,
            ClientRequestFunction(this, method, params, toolName, null) as suspend CoroutineScope.() -> JsonRpcResponse,
        )

    /** 跑 initialize 握手并列出工具；失败时返回带错误说明的结果。 */
    suspend fun check(): ConnectOutcome = try {
        // If the server answers with a different protocolVersion, that value replaces the proposed
        // one and goes into every later version header.
        val init = rpcCall("initialize", null, buildJsonObject {
            put("protocolVersion", protocolVersion)
            put("capabilities", buildJsonObject {})
            put("clientInfo", buildJsonObject {
                put("name", "watch-mcp-client")
                put("version", clientVersion)
            })
        })
        (init["protocolVersion"] as? JsonPrimitive)?.contentOrNull?.let { protocolVersion = it }
        // This is set only after initialize succeeded, so the initialized notification and all
        // later requests carry the negotiated headers.
        protocolNegotiated = true
        // The returned Result is not checked, so a failed notification does not stop tool listing.
        sendNotification("notifications/initialized")
        val listed = rpcCall("tools/list", null, buildJsonObject {})
        // Entries that are not objects or lack a string name are dropped. A missing description
        // becomes empty, and a missing inputSchema becomes an empty object.
        val tools = (listed["tools"] as? JsonArray).orEmpty().mapNotNull { element ->
            val tool = element as? JsonObject ?: return@mapNotNull null
            val name = (tool["name"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            ToolInfo(
                name,
                (tool["description"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
                tool["inputSchema"] as? JsonObject ?: JsonObject(emptyMap()),
            )
        }
        val serverName = ((init["serverInfo"] as? JsonObject)?.get("name") as? JsonPrimitive)
            ?.contentOrNull.orEmpty()
        val instructions = (init["instructions"] as? JsonPrimitive)?.contentOrNull.orEmpty()
        // No Mcp-Session-Id from the server means it runs without sessions.
        ConnectOutcome.CheckResult(tools, serverName, instructions, protocolVersion, sessionId == null)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops. Any other throwable, including
        // parse errors, becomes a failed outcome with a described error.
        throw e
    } catch (e: Throwable) {
        ConnectResult(describeError(e))
    }

    /** 调用远程工具（`tools/call`），返回拼好的文本与是否出错。 */
    suspend fun sendRequest(toolName: String, arguments: JsonObject): ToolCallResult =
        withContext(Dispatchers.IO) {
            val result = rpcCall("tools/call", toolName, buildJsonObject {
                put("name", toolName)
                put("arguments", arguments)
            })
            // Only content items with a string text field are kept, one per line, so text items a
            // and b give a and b on separate lines.
            val text = (result["content"] as? JsonArray).orEmpty()
                .mapNotNull { ((it as? JsonObject)?.get("text") as? JsonPrimitive)?.contentOrNull }
                .joinToString("\n")
            // A missing or non-boolean isError counts as false.
            val isError = (result["isError"] as? JsonPrimitive)?.booleanOrNull == true
            ToolCallResult(text, isError)
        }

    companion object {
        private const val MCP_SESSION_ID_HEADER = "Mcp-Session-Id"
        private const val MCP_PROTOCOL_VERSION_HEADER = "MCP-Protocol-Version"
        private const val MCP_METHOD_HEADER = "Mcp-Method"
        private const val MCP_NAME_HEADER = "Mcp-Name"
        private const val DRAFT_SPEC_VERSION = "2026-07-28"
    }
}
