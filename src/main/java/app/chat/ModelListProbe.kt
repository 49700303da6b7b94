/*
 * Checks the models endpoint and summarizes the result as a count plus the first three model ids.
 * For example, five non-blank ids give "5 个模型（a, b, c）".
 */
package app.chat

import com.jalraren.net.model.OaiModelList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取 `models` 接口，返回一句人话摘要。HTTP 不对就抛
 * [HttpStatusException]，json 不对就抛 [ResponseParseException]。
 */
suspend fun probeModelList(client: OpenAiClient, baseUrl: String, apiKey: String): String {
    val url = ApiUrl.joinUrl(baseUrl, "models")
    // 在 IO 线程上发请求，拿回状态码与响应正文。
    val (code, body) = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        FetchStatusLambda(url, apiKey, null).invoke(this, null) as Pair<Int, String>
    }
    if (code !in 200..299) throw HttpStatusException(code, body)
    val parsed = runCatching { client.json.decodeFromString(OaiModelList.Companion.serializer(), body) }
        .getOrElse { throw ResponseParseException("返回的不是模型列表：${body.take(160)}") }
    // Blank ids are dropped before counting, so a list holding only blank ids is reported as
    // empty.
    val ids = parsed.data.map { it.id }.filter { it.isNotBlank() }
    return if (ids.isEmpty()) "接口可用但返回空列表"
    else "${ids.size} 个模型（${ids.take(3).joinToString(", ")}）"
}
