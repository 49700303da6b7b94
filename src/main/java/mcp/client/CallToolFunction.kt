/*
 * Sends a "tools/call" request with the tool name and its arguments, then turns the reply into one
 * text result plus an error flag. A JSON-RPC error becomes a thrown ToolCallException. A result
 * that is not an object is returned as its raw text. Otherwise each item in the "content" array
 * becomes one line: text is kept as is, media and resources become bracketed placeholders, and
 * unknown types become their JSON. The lines are joined with newlines.
 */
package mcp.client

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** 调用一个工具——按 arguments 的 JSON Schema 传参。*/
suspend fun McpHttpClient.callTool(name: String, arguments: JsonObject): ToolCallResult {
    val params = buildJsonObject {
        put("name", name)
        put("arguments", arguments)
    }
    // The request runs on Dispatchers.IO, not on the caller's dispatcher.
    val res = withContext(Dispatchers.IO) {
        clientRequest("tools/call", params, toolName = name)
    }
    res.error?.let { throw ToolCallException("工具调用失败：${it.message}") }
    // A missing result gives an empty string through orEmpty. A non-object result, such as a bare
    // string, keeps its JSON text with isError false.
    val result = res.result as? JsonObject ?: return ToolCallResult(res.result?.toString().orEmpty(), false)
    // Only a primitive whose content is exactly "true" sets the flag. A missing field or false
    // gives false, and a non-primitive value makes jsonPrimitive throw.
    val isError = result["isError"]?.jsonPrimitive?.contentOrNull == "true"
    val content = result["content"] as? JsonArray ?: return ToolCallResult(result.toString(), isError)
    // Non-object items are dropped. So is a "text" item with no text field, because its branch
    // yields null.
    val text = content.mapNotNull { item ->
        val o = item as? JsonObject ?: return@mapNotNull null
        when (o["type"]?.jsonPrimitive?.contentOrNull) {
            "text" -> o["text"]?.jsonPrimitive?.contentOrNull
            "image" -> "[图片 ${o["mimeType"]?.jsonPrimitive?.contentOrNull ?: ""}]"
            "audio" -> "[音频]"
            "resource" -> {
                // Embedded resource text wins; without it the placeholder shows the uri, or
                // nothing if the uri is absent.
                val r = o["resource"] as? JsonObject
                val uri = r?.get("uri")?.jsonPrimitive?.contentOrNull ?: ""
                r?.get("text")?.jsonPrimitive?.contentOrNull ?: "[资源 $uri]"
            }
            else -> o.toString()
        }
    }.joinToString("\n")
    return ToolCallResult(text, isError)
}
