package app.changelog

import app.chat.ChatApiClient
import app.chat.HttpStatusException

internal suspend inline fun healthCheckSync(client: ContinuationOwner, baseUrl: String, payload: List<*>) = client.syncItems("", baseUrl, payload)

private suspend inline fun ChatApiClient.healthCheck(baseUrl: String, payload: String): String {
    // baseUrl is joined as is, so a trailing slash produces a double slash.
    val response = postJson(baseUrl + "/api/v1/health", payload)
    val code = response.first
    val body = response.second
    // Any non-2xx status throws. A blank body is replaced by a note that this server version may
    // lack the health endpoint.
    if (code !in 200..299) {
        throw HttpStatusException(code, if (body.isBlank()) "该版本可能没有 health 接口" else body)
    }
    return "服务端可达"
}
