/*
 * Talks to a chat server over HTTP: it streams chat replies, creates sessions, runs connection
 * diagnostics and fetches model lists, all as blocking OkHttp calls moved onto the IO dispatcher.
 * A streamed reply is read as server-sent events by processStreamResponse, and a plain JSON reply
 * by processSingleResponse. Both turn the server output into ChatEvents pushed into the caller's
 * FlowCollector, and both end with DoneEvent unless an error event stops them first. The
 * diagnostic and model-list methods build on fetchRaw, which returns the status and body without
 * throwing on non-2xx codes, so each caller checks the code itself.
 */
package app.chat

import app.changelog.healthCheck
import app.web.ApiClient
import app.web.SseReader
import com.jalraren.domain.model.Provider
import com.jalraren.net.model.DshPairResponse
import com.jalraren.net.model.DshSessionRef
import com.jalraren.net.model.DshStreamEvent
import com.jalraren.net.model.OaiChunk
import com.jalraren.net.model.OaiModelList
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * HTTP client for the chat server.
 *
 * Chat replies arrive either as an SSE stream of [DshStreamEvent]s (with OpenAI-style
 * [OaiChunk] fallbacks) or as a single JSON body. Also runs the connection checks and
 * lists the models the server offers.
 */
class ChatApiClient(
    val json: Json
) : ProviderClient {

    /** Call currently in flight for a chat stream. */
    @Volatile internal var client: Call? = null

    /**
     * Streams a chat completion. Emits [ChatEvent]s as the provider produces output; the content
     * [Flow] completes after a terminal [DoneEvent] (or a top-level [ErrorEvent]).
     */
    override fun observeState(request: ChatRequest): Flow<ChatEvent> = flow {
        // The session handling, the request and its failures are in SendMessageFlow.
        SendMessageFlow(request, this@ChatApiClient)(this)
    }.flowOn(Dispatchers.IO)

    /**
     * The single-endpoint variant of [observeState]: POST /api/v1/chat/with-ai with the newest user
     * message, creating a session first when the request has none. observeState sends through the
     * session endpoints (SendMessageFlow) instead, so nothing calls this.
     */
    @Suppress("unused")
    private fun observeStateWithAi(request: ChatRequest): Flow<ChatEvent> {
        return flow {
            var sessionId: String? = null
            // A session is created only when the request carries no remote id. In that case its id
            // is emitted first so the collector learns it before any reply text; otherwise
            // sessionId stays null in the body.
            if (request.remoteSessionId.isBlank()) {
                sessionId = createSession(request)
                emit(ChatRemoteSession(sessionId))
            }

            // ─── Body ─────────────────────────────────────────────────────────────
            val bodyText = json.encodeToString(
                DshChatRequest.serializer(),
                DshChatRequest(
                    model = request.model.ifEmpty { null },
                    message = request.history.lastOrNull { it.role == "user" }?.content
                        ?: "",
                    sessionId = sessionId,
                    stream = true
                )
            )

            // Accept asks for an event stream, but the branch taken below depends on the
            // Content-Type the server actually returns.
            val req = Request.Builder()
                .url(join(request.baseUrl, "/api/v1/chat/with-ai"))
                .header("Authorization", "Bearer ${request.serverToken}")
                .header("Accept", "text/event-stream")
                .post(bodyText.toRequestBody(ApiClient.jsonMediaType))
                .build()

            val call = ApiClient.getClient().newCall(req)
            // The in-flight call is published through the volatile field so that other threads can
            // see it. The finally block clears it however the body exits.
            client = call
            try {
                call.execute().use { resp ->
                    if (!resp.isSuccessful) {
                        // A failed status is emitted as a ChatFailure carrying the code and the
                        // raw body, not thrown, so the flow completes without DoneEvent.
                        val bodyStr = resp.body?.string() ?: ""
                        emit(ChatFailure(
                            HttpStatusException(resp.code, bodyStr)
                        ))
                    } else {
                        // A missing header becomes an empty string, which matches neither test and
                        // so takes the single-response path.
                        val contentType = resp.header("Content-Type").orEmpty()
                        val isStream = contentType.contains("text/event-stream", ignoreCase = true)
                                || contentType.contains("event-stream", ignoreCase = true)

                        if (isStream) {
                            processStreamResponse(this, resp)
                        } else {
                            processSingleResponse(this, resp)
                        }
                    }
                }
            } finally {
                client = null
            }
        }.flowOn(Dispatchers.IO)
    }

    // ─── Streaming internals ──────────────────────────────────────────────

    suspend fun processStreamResponse(
        collector: FlowCollector<ChatEvent>,
        response: Response
    ) {
        val source = response.body?.source()
        // A body with no source yields one failure event and no DoneEvent.
        if (source == null) {
            collector.emit(ChatFailure(ResponseParseException("响应体为空")))
            return
        }
        val reader = SseReader(source)
        while (true) {
            val event = reader.next() ?: break
            val data = event.data.trim()
            // Blank data lines, such as keep-alives, are skipped; the "[DONE]" sentinel ends the
            // loop and still reaches the DoneEvent below.
            if (data.isEmpty()) continue
            if (data == "[DONE]") break

            val dsh = runCatching {
                json.decodeFromString(DshStreamEvent.serializer(), data)
            }.getOrNull()

            // Data that decodes as a DshStreamEvent with a non-blank type is handled here. If the
            // type matches no branch, the continue drops it without trying the OpenAI chunk
            // format. Data with a blank type falls through to the OaiChunk attempt.
            if (dsh != null && dsh.type.isNotBlank()) {
                when (dsh.type.lowercase()) {
                    "text", "delta", "content", "message" -> {
                        // Here text wins over delta: {"type":"text","text":"b","delta":"a"} emits
                        // "b".
                        val text = dsh.text ?: dsh.delta
                        if (!text.isNullOrEmpty()) collector.emit(ChatText(text))
                    }
                    "reasoning", "thinking" -> {
                        val text = dsh.reasoning ?: dsh.reasoningContent
                        if (!text.isNullOrEmpty()) collector.emit(ChatReasoning(text))
                    }
                    "title" -> {
                        val title = dsh.title
                        if (title != null && title.isNotBlank()) collector.emit(TitleValue(title))
                    }
                    "usage" -> {
                        val u = dsh.usage
                        if (u != null) collector.emit(UsageValue(u.toTokenUsage()))
                    }
                    "session_id", "session" -> {
                        val sid = dsh.sessionId
                        if (sid != null && sid.isNotBlank()) collector.emit(ChatRemoteSession(sid))
                    }
                    "completed", "done", "end" -> break
                    "error" -> {
                        val m = dsh.error ?: dsh.message ?: "未知错误"
                        collector.emit(ChatFailure(ServerException(m)))
                        // Returning skips the final DoneEvent, so an error event is the terminal
                        // event of the flow.
                        return
                    }
                }
                continue
            }

            // Data that decodes as neither format is skipped silently.
            val chunk = runCatching {
                json.decodeFromString(OaiChunk.serializer(), data)
            }.getOrNull() ?: continue

            chunk.error?.let { err ->
                val m = err.message ?: "未知错误"
                collector.emit(ChatFailure(ServerException(m)))
                // As with a typed error event, this exits without DoneEvent.
                return
            }

            chunk.usage?.let { collector.emit(UsageValue(it.toTokenUsage())) }

            // Only the first choice is read. A streaming delta is preferred over a full message,
            // and reasoning is emitted before content within one chunk.
            val choice = chunk.choices.firstOrNull() ?: continue
            val delta = choice.delta ?: choice.message ?: continue

            val thinking = delta.reasoningContent ?: delta.reasoning
            if (!thinking.isNullOrEmpty()) {
                collector.emit(ChatReasoning(thinking))
            }

            val content = delta.content
            if (!content.isNullOrEmpty()) {
                collector.emit(ChatText(content))
            }
        }

        // Reached on end of stream, on "[DONE]" or on a completion type, but never after an error.
        collector.emit(DoneEvent)
    }

    suspend fun processSingleResponse(
        collector: FlowCollector<ChatEvent>,
        response: Response
    ) {
        // The whole body is buffered, and the Dsh form is tried first, then the OpenAI form.
        val bodyText = response.body?.string().orEmpty()

        // 先尝试 DshStreamEvent（单次 SSE 事件）
        val dsh = runCatching {
            json.decodeFromString(DshStreamEvent.serializer(), bodyText)
        }.getOrNull()
        // The Dsh form is accepted when it has a delta, a text or a type. Any of these is enough,
        // so an object carrying only an error field and a type still lands here.
        if (dsh != null && (dsh.delta != null || dsh.text != null || dsh.type.isNotBlank())) {
            // Unlike the stream path, an error here is thrown to the collector rather than emitted
            // as ChatFailure.
            dsh.error?.let { throw ServerException(it) }
            val think = dsh.reasoning ?: dsh.reasoningContent
            if (!think.isNullOrEmpty()) collector.emit(ChatReasoning(think))
            // Here delta wins over text, the reverse of the stream path: {"delta":"a","text":"b"}
            // emits "a".
            val body = dsh.delta ?: dsh.text
            if (!body.isNullOrEmpty()) collector.emit(ChatText(body))
            dsh.usage?.let { collector.emit(UsageValue(it.toTokenUsage())) }
            collector.emit(DoneEvent)
            return
        }

        // 回退：OpenAI non-stream
        val chunk = runCatching {
            // If the body fails to parse, it throws with at most the first 200 characters of the
            // body for context.
            json.decodeFromString(OaiChunk.serializer(), bodyText)
        }.getOrElse { throw ResponseParseException("响应无法解析：" + bodyText.take(200)) }

        // Only message is read here, not delta. A reply with no choices still emits usage, if
        // present, and DoneEvent.
        val choice = chunk.choices.firstOrNull()
        val message = choice?.message
        val thinking = message?.let { it.reasoningContent ?: it.reasoning }
        if (!thinking.isNullOrEmpty()) collector.emit(ChatReasoning(thinking))

        val content = message?.content
        if (!content.isNullOrEmpty()) collector.emit(ChatText(content))

        chunk.usage?.let { collector.emit(UsageValue(it.toTokenUsage())) }
        collector.emit(DoneEvent)
    }

    /**
     * Runs synchronously on the calling thread and returns the new session id, or throws for a bad
     * status, an unparseable body or a blank id.
     */
    internal fun createSession(request: ChatRequest): String {
        val body = json.encodeToString(
            JsonObject.serializer(),
            buildJsonObject {
                // The model is sent only when non-blank; the title is always sent, as an empty
                // string.
                if (request.model.isNotBlank()) put("model", request.model)
                put("title", "")
            }
        )

        val req = Request.Builder()
            .url(UrlJoiner.join(request.baseUrl, "/api/v1/sessions"))
            .header("Authorization", "Bearer ${request.serverToken}")
            .post(body.toRequestBody(ApiClient.jsonMediaType))
            .build()

        val resp = ApiClient.getClient().newCall(req).execute()
        return resp.use { r ->
            val text = r.body?.string().orEmpty()

            if (!r.isSuccessful) {
                // The error carries the raw response text along with the status code.
                throw HttpStatusException(r.code, text)
            }

            val ref = runCatching {
                json.decodeFromString(DshSessionRef.Companion.serializer(), text)
            }.getOrElse { throw ResponseParseException("会话创建响应无法解析：" + text.take(200)) }

            if (ref.id.isBlank()) throw ServerException("服务端未返回会话 id")
            ref.id
        }
    }

    // ─── Pairing ──────────────────────────────────────────────────────────

    /** Pairs this device with a DSH server by its pairing code; the reply carries the device token. */
    suspend fun pairDevice(baseUrl: String, code: String, deviceName: String): DshPairResponse =
        withContext(Dispatchers.IO) {
            // The result is cast to DshPairResponse, so a different return value would fail with a
            // ClassCastException.
            PairDeviceLambda(baseUrl, this@ChatApiClient, code, deviceName, null).invoke(this, null) as DshPairResponse
        }

    override suspend fun pairDevice(
        provider: Provider,
        baseUrl: String,
        token: String
    ): List<DiagStep> {
        // Returns one to four steps: the config step always, then three timed network checks only
        // when both address and token are present.
        val results = ArrayList<DiagStep>(4)

        // Config check
        val configProblems = buildList {
            if (baseUrl.isBlank()) add("服务器地址为空")
            if (token.isBlank()) add("设备未配对（没有令牌）")
            // A missing scheme only fails the config step; because this test is not part of the
            // early return, the network checks still run. For example, a non-blank address without
            // a scheme and a non-blank token yields four steps, the first one failed.
            if (!baseUrl.isBlank() && !baseUrl.startsWith("http://") &&
                !baseUrl.startsWith("https://")) {
                add("地址缺少 http(s):// 前缀")
            }
        }

        results.add(DiagStep("配置检查", configProblems.isEmpty(),
            if (configProblems.isEmpty()) baseUrl else configProblems.joinToString("；"), 0L))

        // A blank address or token returns just the failed config step, since the network checks
        // would have no target.
        if (baseUrl.isBlank() || token.isBlank()) return results

        // Each check is timed on its own, and a thrown error becomes a failed step instead of
        // aborting the remaining checks.
        results.add(timedCheck("服务端可达") { healthCheck(baseUrl, token) })
        results.add(timedCheck("模型列表") { ModelListLambda(this, baseUrl, token)() })
        results.add(timedCheck("会话列表") { FetchSessionCount(this, baseUrl, token).count() })

        return results
    }

    private suspend fun checkServer(baseUrl: String, token: String): String {
        val url = UrlJoiner.join(baseUrl, "/api/v1/sessions")
        val (code, body) = fetchRaw(url, token)
        // Any 2xx status counts as valid; any other status is thrown with its body.
        if (code in 200..299) return "令牌有效，服务正常"
        throw HttpStatusException(code, body)
    }

    private suspend fun checkModels(baseUrl: String, token: String): String {
        val url = UrlJoiner.join(baseUrl, "/api/v1/models")
        val (code, body) = fetchRaw(url, token)
        if (code !in 200..299) {
            throw HttpStatusException(code, body)
        }
        val list = runCatching {
            json.decodeFromString(OaiModelList.Companion.serializer(), body)
        }.getOrElse { throw ResponseParseException("模型列表无法解析：" + body.take(160)) }
        // The count covers only non-blank ids, so a list of ids "a", "" and "b" reports two
        // models.
        return "发现 ${list.data.map { it.id }.filter { it.isNotBlank() }.size} 个可用模型"
    }

    private suspend fun checkSessions(baseUrl: String, token: String): String {
        val url = UrlJoiner.join(baseUrl, "/api/v1/sessions")
        val (code, body) = fetchRaw(url, token)
        if (code !in 200..299) {
            throw HttpStatusException(code, body)
        }
        return "会话接口可用"
    }

    /** Fetches the server's model list and returns the non-blank model ids. */
    override suspend fun refreshToken(provider: Provider, baseUrl: String, token: String): List<String> {
        val url = UrlJoiner.join(baseUrl, "/api/v1/models")
        val (code, body) = fetchRaw(url, token)

        // Any status outside 200..299 is thrown with the body text.
        if (code < 200 || code >= 300) {
            throw HttpStatusException(code, body)
        }

        val list = runCatching {
            json.decodeFromString(OaiModelList.Companion.serializer(), body)
        }.getOrElse { throw ResponseParseException("模型列表无法解析：" + body.take(160)) }

        // Blank ids are dropped and the rest are sorted, keeping duplicates: "b", "" and "a" give
        // ["a", "b"].
        return list.data.map { it.id }.filter { it.isNotBlank() }.sorted()
    }

    override suspend fun revokeToken(
        provider: Provider,
        baseUrl: String,
        token: String
    ): String = HealthCheckFlow(provider, token, this, baseUrl)()

    // ─── Helpers ──────────────────────────────────────────────────────────

    /** GETs [url] with the bearer [token]; returns the status code and the body text. */
    internal suspend fun fetchRaw(url: String, token: String): Pair<Int, String> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url(url)
                .header("Authorization", "Bearer $token")
                .get()
                .build()

            // The status is returned as-is rather than thrown, and use closes the response after
            // the body is read.
            val resp = ApiClient.getClient().newCall(req).execute()
            resp.use { r ->
                r.code to r.body?.string().orEmpty()
            }
        }

    suspend fun timedCheck(name: String, block: suspend () -> String): DiagStep {
        val start = System.currentTimeMillis()
        // The elapsed time is recorded on both success and failure.
        return try {
            val detail = block()
            DiagStep(name, true, detail, System.currentTimeMillis() - start)
        } catch (ct: CancellationException) {
            // Cancellation is rethrown so that it still propagates and is not reported as a failed
            // check.
            throw ct
        } catch (t: Throwable) {
            // Any other throwable is mapped to its display message and recorded as a failed step.
            val m = ErrorMapper.from(t)
            DiagStep(name, false, m.displayMessage, System.currentTimeMillis() - start)
        }
    }

    companion object {
        /** Minimal URL join — strips trailing slash from base before appending path. */
        internal fun join(baseUrl: String, path: String): String {
            // Exactly one trailing slash is removed, and a missing leading slash is added:
            // join("abc/", "v1") gives "abc/v1", but join("abc//", "/v1") gives "abc//v1".
            val base = baseUrl.removeSuffix("/")
            val p = if (path.startsWith("/")) path else "/$path"
            return base + p
        }
    }
}

/** Body of POST /api/v1/chat/with-ai: the newest user message, its session (null for a new one), the model. */
@Serializable
private class DshChatRequest(
    val model: String?,
    val message: String,
    val sessionId: String?,
    val stream: Boolean,
)
