/*
 * Checks a provider by fetching its model list and returning a short summary string. A non-2xx
 * status throws HttpStatusException, and a body that is not a model list throws
 * ResponseParseException quoting its first 160 characters.
 */
package app.chat

import com.jalraren.net.model.OaiModelList

/** 验证连接：请求 /api/v1/models，只取前几个、不存完整列表。 */
class ModelListLambda(
    private val client: ChatApiClient,
    private val baseUrl: String,
    private val apiKey: String,
) {
    suspend operator fun invoke(): String {
        val url = UrlJoiner.join(baseUrl, "/api/v1/models")
        val (code, raw) = client.fetchRaw(url, apiKey)
        if (code !in 200..299) throw HttpStatusException(code, raw)

        val parsed: Result<OaiModelList> = runCatching {
            client.json.decodeFromString(OaiModelList.Companion.serializer(), raw)
        }
        if (parsed.isFailure) throw ResponseParseException("返回的不是模型列表：${raw.take(160)}")
        // Blank ids are dropped before counting, so a list of only blank ids counts as empty.
        val ids = parsed.getOrThrow().data.map { it.id }.filter { it.isNotBlank() }
        // Example: ids a, b, c, d give "4 个模型（a, b, c）".
        return if (ids.isEmpty()) "接口可用但返回空列表"
        else "${ids.size} 个模型（${ids.take(3).joinToString(", ")}）"
    }
}
