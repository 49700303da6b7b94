/*
 * Checks that the endpoint uses HTTP, then sends "initialize" and sets the client's legacy flag
 * and protocolVersion from the outcome before listing tools. If the server rejects the requested
 * version, the client switches to a fallback version in legacy mode instead of failing. Otherwise
 * it takes the server's version and sends the initialized notification. Any failure returns a
 * ConnectResult with a message, and success returns a CheckResult with the parsed tools.
 */
package mcp.client

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** 握手、协商协议版本，然后列出 server 提供的工具。 */
suspend fun McpHttpClient.connectAndListTools(): Any {
    if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://")) {
        return ConnectResult("地址要以 http:// 或 https:// 开头。MCP 的标准输入（stdio）传输在手表上不可用 —— Android 不允许应用启动私有目录里的可执行文件，所以只能连远程 server。")
    }
    // Stays as the requested version unless the server's result holds a non-blank protocolVersion.
    var negotiated = "2025-11-25"
    val init = runCatching {
        val params = buildJsonObject {
            put("protocolVersion", "2025-11-25")
            put("capabilities", buildJsonObject { })
            put("clientInfo", buildJsonObject {
                put("name", "dsh-watch")
                put("version", clientVersion)
            })
        }
        withContext(Dispatchers.IO) { clientRequest("initialize", params) }
    }
    val initResponse = init.getOrNull()
    val initError = initResponse?.error
    if (init.isFailure || initError != null) {
        val failure = init.exceptionOrNull()
        val failureText = (failure?.message ?: "").lowercase(Locale.ROOT)
        // Example: an exception saying "Unsupported Protocol Version" lowercases to text
        // containing both words, so it takes the fallback path.
        val versionRejected = (initError != null && looksLikeProtocolVersionError(initError)) ||
            (failure != null && "protocol" in failureText && "version" in failureText)
        if (!versionRejected) {
            // Message priority is the server's code and message first, then describeError for the
            // exception, then the fixed text.
            return ConnectResult(
                initError?.let { "server 报错 ${it.code}：${it.message}" }
                    ?: failure?.let { describeError(it) }
                    ?: "握手失败"
            )
        }
        // server 不接受这个协议版本：改用备用版本继续
        legacy = true
        // On this path the initialized notification is not sent.
        protocolVersion = "2025-03-26"
    } else {
        // runCatching swallows a non-object result or a non-primitive version, which leaves
        // negotiated unchanged.
        initResponse?.result?.let { result ->
            val version = runCatching {
                (result as JsonObject)["protocolVersion"]?.let { (it as JsonPrimitive).content }
            }.getOrNull()
            if (version != null && version.isNotBlank()) negotiated = version
        }
        protocolVersion = negotiated
        // A failed notification is ignored and listing still goes ahead.
        runCatching { sendNotification("notifications/initialized") }
        legacy = false
    }
    val listed = runCatching { withContext(Dispatchers.IO) { clientRequest("tools/list", null) } }
    listed.exceptionOrNull()?.let { return ConnectResult(describeError(it)) }
    val res = listed.getOrNull() ?: return ConnectResult("没有收到响应")
    res.error?.let { return ConnectResult("server 拒绝列出工具：${it.message}") }
    // A non-object result, or one without a "tools" array, still succeeds with an empty tool list.
    val result = res.result as? JsonObject
    var tools: List<ToolInfo> = emptyList()
    if (result != null) {
        val array = result["tools"] as? JsonArray
        if (array != null) {
            tools = array.mapNotNull { item ->
                val o = item as? JsonObject ?: return@mapNotNull null
                val name = o["name"]?.jsonPrimitive?.contentOrNull ?: ""
                // Tools with a missing or blank name are dropped.
                if (name.isBlank()) return@mapNotNull null
                ToolInfo(
                    name,
                    o["description"]?.jsonPrimitive?.contentOrNull ?: "",
                    o["inputSchema"] as? JsonObject ?: JsonRpcMessageKt.SCHEMA,
                )
            }
        }
    }
    return ConnectOutcome.CheckResult(tools, "", "", protocolVersion, legacy)
}

/**
 * Code -32000 counts as a version error whatever the message says. Otherwise message and data are
 * joined and lowercased: "Unsupported protocol" matches, while "bad version" does not, because it
 * lacks "protocol". A null data adds an empty string.
 */
internal fun looksLikeProtocolVersionError(error: JsonRpcError): Boolean {
    if (error.code == -32000) return true
    val hay = (error.message + " " + (error.data ?: "")).lowercase()
    return "protocol" in hay && ("unsupport" in hay || "version" in hay)
}
