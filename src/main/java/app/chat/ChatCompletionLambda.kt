/*
 * Sends one chat-completion POST and emits the outcome into the flow collector. Config checks run
 * first, then a loop builds the body and executes the call. A successful response goes to
 * OpenAiClient's stream or full-response reader. The in-flight call is published on
 * client.activeStreamCall and cleared in finally. A 400 while stream_options is on triggers a
 * single retry without it, and other failures emit one ChatFailure and return.
 */
package app.chat

import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import app.web.ApiClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 主聊天请求。
 * - 流式 / 非流式响应分别交给 [OpenAiClient.readStream] / [OpenAiClient.readFullResponse]。
 * - 首次请求带了 stream_options 且返回 HTTP 400 时，去掉该字段重试一次。
 */
class ChatCompletionLambda(
    private val settings: ChatRequest,
    private val client: OpenAiClient,
) {
    suspend operator fun invoke(scope: FlowCollector<ChatEvent>) {
        val baseUrl = settings.baseUrl
        val apiKey = settings.apiKey
        // A blank Base URL or API key emits a failure and returns before any network call.
        if (baseUrl.isBlank()) {
            scope.emit(ChatFailure(ConfigException("配置有误", "Base URL 为空，请先在「供应商」里填写")))
            return
        }
        if (apiKey.isBlank()) {
            scope.emit(ChatFailure(AuthException("鉴权失败", "API Key 为空")))
            return
        }

        val url = ApiUrl.joinUrl(baseUrl, "chat/completions")
        // stream_options is requested only when both streaming and in-stream usage are on, so
        // stream=false gives false whatever usageInStream says.
        var useStreamOptions = settings.usageInStream && settings.stream
        var triedDowngrade = false

        // Runs at most twice; the second pass happens only after the downgrade case below and
        // sends the same body without stream options.
        while (true) {
            val httpClient = ApiClient.getClient()
            val body = client.buildRequestBody(
                model = settings.model,
                systemPrompt = settings.systemPrompt,
                history = settings.history,
                temperature = settings.temperature,
                topP = settings.topP,
                maxTokens = settings.maxTokens,
                stream = settings.stream,
                reasoningEffort = settings.reasoningEffort,
                usageInStream = useStreamOptions,
                tools = settings.tools,
                toolChoice = settings.toolChoice,
            )
            val reqBuilder = Request.Builder()
            reqBuilder.url(url)
            reqBuilder.header("Authorization", "Bearer $apiKey")
            reqBuilder.header(
                "Accept",
                if (settings.stream) "text/event-stream" else "application/json",
            )
            reqBuilder.post(body.toRequestBody(ApiClient.jsonMediaType))
            val request = reqBuilder.build()

            val call = httpClient.newCall(request)
            // The running call is visible on the shared client until the finally block clears it,
            // on success, failure or retry alike.
            client.activeStreamCall = call
            try {
                call.execute().use { response ->
                    if (response.isSuccessful) {
                        if (settings.stream) {
                            client.readStream(scope, response)
                        } else {
                            client.readFullResponse(scope, response)
                        }
                        return
                    }

                    // If reading the error body fails, an empty string is used so the status can
                    // still be reported.
                    val rawError = runCatching { response.body?.string() }.getOrNull() ?: ""
                    // 只有首次请求带了 stream_options 且返回 400 时才降级重试
                    if (response.code != 400 || triedDowngrade || !useStreamOptions) {
                        scope.emit(
                            ChatFailure(HttpStatusException(response.code, rawError))
                        )
                        return
                    }
                }
            } catch (e: IOException) {
                // An IOException that arrives after the coroutine is no longer active is not
                // reported.
                if (coroutineContext.isActive) {
                    scope.emit(ChatFailure(NetworkException(e)))
                }
                return
            } catch (e: Throwable) {
                scope.emit(ChatFailure(ErrorMapper.from(e)))
                return
            } finally {
                client.activeStreamCall = null
            }
            // Reached only from the fall-through 400; setting both flags means the next failure
            // cannot loop again.
            triedDowngrade = true
            useStreamOptions = false
        }
    }
}
