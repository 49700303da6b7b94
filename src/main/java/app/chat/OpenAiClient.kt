/*
 * Speaks the OpenAI chat/completions wire format for the chat layer. observeState runs
 * ChatCompletionLambda inside a flow on the IO dispatcher. readStream turns an SSE response into
 * ChatEvent values, and readFullResponse does the same for one JSON body; a successful read ends
 * with DoneEvent. buildRequestBody serialises the request JSON. pairDevice runs up to four timed
 * diagnostic steps; revokeToken condenses them into one summary or throws on the first failed
 * step. refreshToken fetches model ids from the models endpoint.
 */
package app.chat

import app.web.SseReader
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ReasoningEffort
import com.jalraren.net.model.OaiChunk
import com.jalraren.net.model.OaiModelList
import java.util.concurrent.CancellationException
import model.ChatTurn
import okhttp3.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.buildJsonArray
import okhttp3.Response

/**
 * OpenAI 协议（chat/completions）的供应商客户端：负责对话请求、流式 / 非流式响应解析、
 * 模型列表拉取与连接探活。
 */
class OpenAiClient(
    internal val json: Json,
) : ProviderClient {

    /** The chat call in flight, kept while its response is read. */
    @Volatile
    internal var activeStreamCall: Call? = null

    // The request itself, with its config checks and the stream_options downgrade, is sent by
    // ChatCompletionLambda.
    override fun observeState(request: ChatRequest): Flow<ChatEvent> = flow {
        // The flow's own collector is handed to the lambda, so it emits events straight into this
        // flow, and flowOn moves that work, blocking reads included, onto IO.
        ChatCompletionLambda(request, this@OpenAiClient)(this)
    }.flowOn(Dispatchers.IO)

    /** 以 SSE 流式接收：逐事件解析 `data:` 负载。 */
    suspend fun readStream(collector: FlowCollector<ChatEvent>, response: Response) { with(collector) {
        // A missing body ends the flow with a failure and no DoneEvent.
        val body = response.body ?: run {
            emit(ChatFailure(ResponseParseException("响应体为空"))); return
        }
        val channel = SseReader(body.source())
        var sawChunk = false
        while (true) {
            val event = channel.next() ?: break // null 视为流结束
            val payload = event.data.trim()
            // Blank data events are skipped and do not set sawChunk.
            if (payload.isEmpty()) continue
            if (payload == "[DONE]") break // 流结束标记
            // Payloads that fail to decode are dropped silently and do not count as chunks, so a
            // stream of only unparseable events ends in the failure below.
            val chunk = runCatching { json.decodeFromString(OaiChunk.serializer(), payload) }.getOrNull()
            if (chunk == null) {
                continue
            }
            // A server error inside the stream is emitted, not thrown, and returns before
            // DoneEvent; message wins over code.
            chunk.error?.let { err ->
                emit(ChatFailure(ServerException(err.message ?: err.code ?: "未知错误")))
                return
            }
            // usage 可能出现在 choices 为空的 chunk 中，这里单独上报。
            chunk.usage?.let { emit(UsageValue(it.toTokenUsage())) }
            // 收到任何合法 chunk 即视为服务端正常理解了 stream=true，即使 choices 为空也算数。
            sawChunk = true
            // Only the first choice is read, and chunks with no choices still count as seen.
            val choice = chunk.choices.firstOrNull() ?: continue
            // When delta is absent, the chunk's full message is read the same way.
            val delta = choice.delta ?: choice.message
            if (delta != null) {
                // 推理 / 文本增量各自逐块上报，这里不做去重。
                val reasoning = (delta.reasoning ?: delta.reasoningContent)?.takeIf { it.isNotEmpty() }
                if (reasoning != null) emit(ChatReasoning(reasoning))
                val content = delta.content?.takeIf { it.isNotEmpty() }
                if (content != null) emit(ChatText(content))
                // Each tool-call fragment is forwarded unmerged with its index.
                delta.toolCalls?.forEach { tc ->
                    emit(toolCallDelta(
                        index = tc.index,
                        id = tc.id,
                        name = tc.function?.name,
                        argsDelta = tc.function?.arguments,
                    ))
                }
            }
            // 把 finish_reason 回报给下游。
            choice.finishReason?.takeIf { it.isNotBlank() }?.let { emit(ChatFinish(it)) }
        }
        // 整段从未出现任何合法 chunk，视为端点未正确支持 stream=true。
        if (!sawChunk) {
            // Reached also when the stream closes, or sends [DONE], before any decodable chunk.
            emit(ChatFailure(ResponseParseException("服务端没有返回任何流式数据，可能未正确支持 SSE")))
            return
        }
        // DoneEvent follows only a stream that produced at least one decoded chunk.
        emit(DoneEvent)
    } }

    /** 以非流式 JSON 接收：一次性解析整个响应体。 */
    suspend fun readFullResponse(collector: FlowCollector<ChatEvent>, response: Response) { with(collector) {
        // A null body becomes an empty string, which then fails to decode and throws with an empty
        // excerpt.
        val text = response.body?.string().orEmpty()
        val chunk = runCatching { json.decodeFromString(OaiChunk.serializer(), text) }
            .getOrElse { throw ResponseParseException("非 JSON 响应：${text.take(200)}") }
        // Unlike readStream, errors here are thrown to the collector instead of emitted, and only
        // message is used.
        chunk.error?.let { throw ServerException(it.message ?: "未知错误") }
        chunk.choices.firstOrNull()?.let { choice ->
            choice.message?.let { msg ->
                val reasoning = (msg.reasoning ?: msg.reasoningContent)?.takeIf { it.isNotEmpty() }
                if (reasoning != null) emit(ChatReasoning(reasoning))
                val content = msg.content?.takeIf { it.isNotEmpty() }
                if (content != null) emit(ChatText(content))
                msg.toolCalls?.forEach { tc ->
                    emit(toolCallDelta(
                        index = tc.index,
                        id = tc.id,
                        name = tc.function?.name,
                        argsDelta = tc.function?.arguments,
                    ))
                }
            }
            // 非流式 choice 也可能带 finish_reason，一并回报。
            choice.finishReason?.takeIf { it.isNotBlank() }?.let { emit(ChatFinish(it)) }
        }
        // 非流式响应顶层同样可能携带 usage。
        chunk.usage?.let { emit(UsageValue(it.toTokenUsage())) }
        // Here usage comes after text and finish events; in the stream it comes wherever the chunk
        // carrying it arrives.
        emit(DoneEvent)
    } }

    /** 按 OpenAI chat/completions 契约构建请求体。 */
    internal fun buildRequestBody(
        model: String,
        systemPrompt: String,
        history: List<ChatTurn>,
        temperature: Float,
        topP: Float,
        maxTokens: Int,
        stream: Boolean,
        reasoningEffort: ReasoningEffort,
        usageInStream: Boolean,
        tools: List<JsonElement>,
        toolChoice: String,
    ): String = buildJsonObject {
        put("model", model)
        put("messages", openAiMessages(systemPrompt, history))
        put("temperature", temperature.toDouble())
        put("top_p", topP.toDouble())
        put("max_tokens", maxTokens)
        put("stream", stream)
        // 推理力度：reasoningEffort 为 null 时不下发。
        reasoningEffort.value?.let { put("reasoning_effort", it) }
        // 流式下需显式开启才会在末尾 chunk 携带 usage 统计。
        if (usageInStream) {
            // Produces "stream_options":{"include_usage":true}.
            put("stream_options", buildJsonObject { put("include_usage", true) })
        }
        // function calling：有工具时才下发 tools 与 tool_choice。
        if (tools.isNotEmpty()) {
            // tool_choice is sent only with tools; an empty tools list omits both, whatever
            // toolChoice holds.
            put("tools", kotlinx.serialization.json.JsonArray(tools))
            put("tool_choice", toolChoice)
        }
    }.let { json.encodeToString(JsonElement.serializer(), it) }

    /** 在计时下执行一次探活步骤，捕获异常并把错误信息放进 detail。 */
    suspend fun runTimedStep(
        name: String,
        block: suspend () -> String,
    ): DiagStep {
        // Latency is wall-clock milliseconds around the whole block, including a block that
        // throws.
        val ms = System.currentTimeMillis()
        return try {
            val detail = block()
            DiagStep(name, true, detail, System.currentTimeMillis() - ms)
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so a cancelled probe stops the run instead of being
            // recorded as a failed step.
            throw ce
        } catch (t: Throwable) {
            // Any other error becomes a failed step whose detail is ErrorMapper's display message.
            val mapped = ErrorMapper.from(t)
            DiagStep(name, false, mapped.displayMessage, System.currentTimeMillis() - ms)
        }
    }

    /** 4 步探活（配置/模型/对话/流式），逐步记录每一步的结果。 */
    override suspend fun pairDevice(provider: Provider, token: String, proxyAddr: String): List<DiagStep> {
        val baseUrl = provider.effectiveBaseUrl
        val steps = ArrayList<DiagStep>(4)
        // A blank default model falls back to the first available model, or to empty when there
        // are none.
        val model = provider.defaultModel.ifBlank { provider.availableModels.firstOrNull().orEmpty() }

        val infoErr = buildList {
            if (baseUrl.isBlank()) add("接口地址为空")
            if (token.isBlank()) add("API Key 为空")
            if (model.isBlank()) add("没有选择默认模型")
            // The scheme check runs only for a non-blank address, so an empty address yields just
            // one message.
            if (baseUrl.isNotBlank() && !baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
                add("地址缺少 http(s):// 前缀")
            }
        }
        // The config step is always first and has latency 0; its failure stops the run only for a
        // blank address or key.
        steps += diagStep(
            name = "配置检查",
            ok = infoErr.isEmpty(),
            detail = if (infoErr.isEmpty()) "$baseUrl · $model" else infoErr.joinToString("；"),
            latencyMs = 0,
        )
        // So the result holds 1 step (no address or key), 2 steps (no model) or 4 steps.
        if (baseUrl.isBlank() || token.isBlank()) return steps

        steps += runTimedStep("模型列表") {
            // Inside the block, this is the client itself, passed on to the probe.
            probeModelList(this, baseUrl, token)
        }
        // 对话 / 流式两步都依赖默认模型
        if (model.isBlank()) return steps

        steps += runTimedStep("对话接口") { probeChatPing(this, baseUrl, token, model) }
        steps += runTimedStep("流式输出") { probeStream(provider, baseUrl, token, "", model, this) }
        return steps
    }

    /**
     * Fetches the models endpoint on IO; FetchStatusLambda's result is cast to a status code and
     * body pair.
     */
    override suspend fun refreshToken(provider: Provider, token: String, proxyAddr: String): List<String> {
        val url = ApiUrl.joinUrl(provider.effectiveBaseUrl, "models")
        val (code, body) = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            FetchStatusLambda(url, token, null).invoke(this, null) as Pair<Int, String>
        }
        // Any status outside 200..299, such as 401, throws with the raw body.
        if (code !in 200..299) throw HttpStatusException(code, body)
        // An unparseable body throws with its first 160 characters; blank ids are dropped from the
        // result.
        return runCatching { json.decodeFromString(OaiModelList.Companion.serializer(), body) }
            .getOrElse { throw ResponseParseException("模型列表无法解析：${body.take(160)}") }
            .data.map { it.id }.filter { it.isNotBlank() }
    }

    override suspend fun revokeToken(provider: Provider, token: String, proxyAddr: String): String {
        val steps = pairDevice(provider, token, proxyAddr)
        // The first failed step, in run order, is thrown with its name and detail on separate
        // lines.
        steps.firstOrNull { !it.ok }?.let { throw ServerException("「${it.name}」失败：\n${it.detail}") }
        val modelsDetail = steps.firstOrNull { it.name == "模型列表" }?.detail.orEmpty()
        val streamDetail = steps.firstOrNull { it.name == "流式输出" }?.detail.orEmpty()
        return buildString {
            // For example, a models detail "12 个模型" and a long stream detail give "4 项全部通过 · 12
            // 个模型 · " plus the first 60 characters of the stream detail.
            append("4 项全部通过")
            if (modelsDetail.isNotBlank()) { append(" · "); append(modelsDetail) }
            if (streamDetail.isNotBlank()) { append(" · "); append(streamDetail.take(60)) }
        }
    }

    companion object {
        /** 把相对路径拼到 baseUrl 之后。 */
        fun joinUrl(baseUrl: String, path: String): String =
            baseUrl.trimEnd('/') + "/" + path
    }
}

/** One tool-call fragment by name; the constructor takes id, name, index, argsDelta in that order. */
private fun toolCallDelta(index: Int, id: String?, name: String?, argsDelta: String?) =
    ToolCallDelta(id, name, index, argsDelta)

/** One diagnostics step by name. */
private fun diagStep(name: String, ok: Boolean, detail: String, latencyMs: Long) = DiagStep(name, ok, detail, latencyMs)

/** The OpenAI messages array: the system prompt (if any), then the turns with their tool calls and results. */
private fun openAiMessages(systemPrompt: String, history: List<ChatTurn>) =
    buildJsonArray { ChatPromptBuilder(0, systemPrompt, history, null).invoke(this) }
