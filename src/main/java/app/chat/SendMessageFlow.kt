/*
 * Sends the latest user message to a remote session and reports the results as ChatEvents on the
 * given collector. It checks the base URL and token, creates a session when none is set and emits
 * its id, then builds a JSON body. It then runs a blocking POST and hands a successful response to
 * the client's stream or single-response parser. While the call runs, it is stored in
 * client.client, and it is cleared on every exit.
 */
package app.chat

import app.web.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import kotlin.coroutines.coroutineContext

class SendMessageFlow(
    private val config: ChatRequest,
    private val client: ChatApiClient,
) {
    suspend operator fun invoke(collector: FlowCollector<ChatEvent>) {
        // Both config checks emit a failure and return before any network call, so no session is
        // created without a URL or token.
        if (config.baseUrl.isBlank()) {
            collector.emit(ChatFailure(ConfigException("配置有误", "DSH 服务器地址为空")))
            return
        }
        if (config.serverToken.isBlank()) {
            collector.emit(ChatFailure(AuthException("鉴权失败", "设备未配对，请先在「配对」页输入配对码")))
            return
        }

        var sessionId: String? = config.remoteSessionId
        // A null or blank id means there is no remote session yet. A failure to create one is
        // mapped and ends the flow before any message is sent.
        if (sessionId.isNullOrBlank()) {
            try {
                val id = client.createSession(config)
                sessionId = id
                collector.emit(ChatRemoteSession(id))
            } catch (e: Throwable) {
                collector.emit(ChatFailure(ErrorMapper.from(e)))
                return
            }
        }

        // Only the most recent user entry is sent, and with none the content is an empty string.
        val lastUser = config.history.findLast { it.role == "user" }
        val content = lastUser?.content ?: ""
        val body = buildJsonObject {
            put("content", content)
            // A blank system prompt or model leaves its key out of the body.
            if (!config.systemPrompt.isNullOrBlank()) {
                put("system", config.systemPrompt)
            }
            if (!config.model.isBlank()) {
                put("model", config.model)
            }
            put("stream", config.stream)
            put("permission", "full")
        }

        val endpoint =
            UrlJoiner.join(config.baseUrl, "/api/v1/sessions/$sessionId/messages")
        val request = Request.Builder()
            .url(endpoint)
            .header("Authorization", "Bearer ${config.serverToken}")
            .header(
                "Accept",
                if (config.stream) "text/event-stream" else "application/json",
            )
            .post(client.json.encodeToString(JsonObject.serializer(), body).toRequestBody(ApiClient.jsonMediaType))
            .build()

        val call = ApiClient.getClient().newCall(request)
        client.client = call
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    // A failure while reading the error body is ignored, so the status is still
                    // reported with an empty body.
                    val errBody = try {
                        response.body?.string()
                    } catch (_: Throwable) {
                        null
                    }
                    collector.emit(ChatFailure(HttpStatusException(response.code, errBody ?: "")))
                    // This leaves only the use block, and the finally below still clears
                    // client.client.
                    return@use
                }
                if (config.stream) {
                    client.processStreamResponse(collector, response)
                } else {
                    client.processSingleResponse(collector, response)
                }
            }
        } catch (e: IOException) {
            // No failure is emitted once the coroutine is no longer active.
            if (coroutineContext.isActive) {
                collector.emit(ChatFailure(NetworkException(e)))
            }
        } catch (e: Throwable) {
            // Other errors, including any thrown by the response parsers, are converted by
            // ErrorMapper.
            collector.emit(ChatFailure(ErrorMapper.from(e)))
        } finally {
            client.client = null
        }
    }
}
