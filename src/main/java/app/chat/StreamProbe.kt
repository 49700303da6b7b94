/*
 * Tests streaming end to end by sending a short stream request and collecting the whole state flow
 * before judging it. Text pieces are appended, and only the last usage value and the last failure
 * are kept. After the flow ends, a failure is rethrown first; otherwise blank text is treated as
 * an error. The chatTurn and chatRequest helpers fill the fixed fields that probes leave unused.
 */
package app.chat

import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ReasoningEffort
import com.jalraren.domain.model.TokenUsage
import model.ChatTurn

/**
 * 真发一次 `stream = true` 的请求，至少拿到一段文本才算成功。返回一句人话
 * 摘要（usage token、回复前缀）；流里的错误原样抛出，没有文本就抛 [ResponseParseException]。
 */
suspend fun probeStream(
    provider: Provider,
    baseUrl: String,
    apiKey: String,
    serverToken: String?,
    model: String,
    client: OpenAiClient,
): String {
    // Usage in the stream is requested only when the provider supports it, so for other providers
    // the summary ends in the local-estimate wording unless usage still arrives.
    val request = chatRequest(
        provider = provider,
        baseUrl = baseUrl,
        apiKey = apiKey,
        serverToken = serverToken,
        model = model,
        systemPrompt = "",
        history = listOf(chatTurn("user", "hi")),
        temperature = 0f,
        topP = 1f,
        maxTokens = 16,
        stream = true,
        reasoning = ReasoningEffort.DEFAULT,
        includeUsageInStream = provider.supportsUsageInStream,
    )
    // This holds all text received so far, not only the first piece.
    var firstDelta = ""
    var capturedUsage: TokenUsage? = null
    var capturedError: ApiException? = null
    // 收集整条流：记下收到的文本、usage 与出错信息。
    client.observeState(request).collect { state ->
        when (state) {
            is ChatText -> {
                firstDelta += state.delta
            }
            is UsageValue -> {
                capturedUsage = state.usage
            }
            is ChatFailure -> {
                capturedError = state.error
            }
            else -> {}
        }
    }
    // A stream error wins even if text arrived, so a partial reply followed by a failure still
    // throws.
    capturedError?.let { throw it }
    if (firstDelta.isBlank()) {
        throw ResponseParseException("连接与鉴权都正常，但流式响应里没有文本")
    }
    return buildString {
        append("流式正常，首段「${firstDelta.take(30)}」")
        val u = capturedUsage
        // The count is prompt plus completion tokens, so 5 + 3 gives 8. An empty usage is reported
        // the same as no usage.
        if (u != null && !u.isEmpty) append(" · usage ${u.promptTokens + u.completionTokens} tokens")
        else append(" · 服务端未返回 usage，用量将走本地估算")
    }
}

/** A plain text turn with no tool calls. */
internal fun chatTurn(role: String, content: String) = ChatTurn(role, content, emptyList<Any>(), "", 0)

/** Builds a probe request by name, with no remote session and no tools; a null token is sent as "". */
private fun chatRequest(
    provider: Provider,
    baseUrl: String,
    apiKey: String,
    serverToken: String?,
    model: String,
    systemPrompt: String,
    history: List<ChatTurn>,
    temperature: Float,
    topP: Float,
    maxTokens: Int,
    stream: Boolean,
    reasoning: ReasoningEffort,
    includeUsageInStream: Boolean,
) = ChatRequest(
    provider, baseUrl, apiKey, serverToken ?: "", model, systemPrompt, history, temperature, topP, maxTokens,
    stream, reasoning, includeUsageInStream, "", emptyList(), 0,
)
