/*
 * Sends one minimal non-streaming chat completion request to check that the endpoint answers, and
 * returns a one-line summary. The client builds the body, it is posted on the IO dispatcher, and
 * the result is checked in order: HTTP status, JSON shape, then the error field. Each of those
 * checks that fails throws its own exception. The summary quotes up to 30 characters of the reply,
 * plus the summed token count when usage is present.
 */
package app.chat

import com.jalraren.domain.model.ReasoningEffort
import com.jalraren.net.model.OaiChunk
import model.ChatTurn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用一条最小的非流式 `chat/completions` 请求测试对话接口，返回一句人话摘要。
 */
suspend fun probeChatPing(
    client: OpenAiClient,
    baseUrl: String,
    apiKey: String,
    model: String,
): String {
    val body = client.buildRequestBody(
        model = model,
        systemPrompt = "",
        history = listOf(chatTurn("user", "ping")),
        temperature = 0f,
        topP = 1f,
        maxTokens = 16,
        stream = false,
        reasoningEffort = ReasoningEffort.DEFAULT,
        usageInStream = false,
        tools = emptyList(),
        toolChoice = "auto",
    )
    val url = ApiUrl.joinUrl(baseUrl, "chat/completions")
    // 在 IO 线程上发请求，拿回状态码与响应正文。
    val (code, text) = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        FetchBodyLambda(url, apiKey, body, null).invoke(this, null) as Pair<Int, String>
    }
    if (code !in 200..299) throw HttpStatusException(code, text)
    // The non-streaming reply is decoded with the chunk type; its text is in message, and delta
    // is read only where a server puts it there.
    val resp = runCatching { client.json.decodeFromString(OaiChunk.serializer(), text) }
        .getOrElse { throw ResponseParseException("返回的不是对话结果：${text.take(200)}") }
    resp.error?.let { throw ServerException(it.message ?: "服务端返回 error 字段") }
    // Only the first choice is read, and message is preferred over delta. A missing choice,
    // message or content becomes an empty string, which the summary reports as an empty reply.
    val reply = resp.choices.firstOrNull()?.let { it.message ?: it.delta }?.content.orEmpty()
    val usage = resp.usage?.toTokenUsage()
    return buildString {
        append(if (reply.isBlank()) "接口通了但回复为空" else "回复「${reply.take(30)}」")
        if (usage != null && !usage.isEmpty) append(" · usage ${usage.promptTokens + usage.completionTokens} tokens")
        else append(" · 未返回 usage")
    }
}
