/*
 * Gets the session list with the stored token and fails with the status code and body on any
 * status outside 200..299. Otherwise it decodes the body as a list of DshSessionRef and returns a
 * label with its size.
 */
package app.chat

import com.jalraren.net.model.DshSessionRef
import kotlinx.serialization.builtins.ListSerializer

class FetchSessionCount(
    private val client: ChatApiClient,
    private val baseUrl: String,
    private val token: String,
) {
    suspend fun count(): String {
        val url = UrlJoiner.join(baseUrl, "/api/v1/sessions")
        val data = client.fetchRaw(url, token)
        if (data.first !in 200..299) throw HttpStatusException(data.first, data.second)
        val sessions = try {
            client.json.decodeFromString(
                ListSerializer(DshSessionRef.Companion.serializer()),
                data.second,
            )
        } catch (_: Throwable) {
            // Any decode error is turned into a parse error. It carries at most the first 160
            // characters of the body.
            throw ResponseParseException("会话列表格式不符：${data.second.take(160)}")
        }
        return "${sessions.size} 个会话"
    }
}
