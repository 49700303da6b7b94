/*
 * Checks server reachability, either through the agent's syncItems or by calling the health path
 * directly.
 */
package app.changelog

import app.chat.ChatApiClient
import app.chat.HttpStatusException
import app.chat.UrlJoiner

internal suspend inline fun healthCheckSync(client: ChatAgent, baseUrl: String, payload: List<*>) = client.syncItems("", baseUrl, payload)

internal suspend inline fun ChatApiClient.healthCheck(baseUrl: String, payload: String): String {
    val response = fetchRaw(UrlJoiner.join(baseUrl, "/api/v1/health"), payload)
    val code = response.first
    val body = response.second
    // A non-2xx status throws, carrying the body or, when the body is blank, a fixed hint.
    if (code !in 200..299) {
        throw HttpStatusException(code, if (body.isBlank()) "该版本可能没有 health 接口" else body)
    }
    return "服务端可达"
}
