/*
 * Checks connectivity with an authorized GET to the health endpoint on the shared OkHttp client,
 * and a 2xx reply returns a label naming the base URL. Any failure, thrown or non-2xx, falls back
 * to client.refreshToken, and the label then counts the models it returns. Errors from that
 * fallback reach the caller.
 */
package app.chat

import app.web.ApiClient
import com.jalraren.domain.model.Provider
import okhttp3.Request

class HealthCheckFlow(
    private val provider: Provider,
    private val token: String,
    private val client: ChatApiClient,
    private val baseUrl: String,
) {
    suspend operator fun invoke(): String {
        val base = baseUrl

        val requestBuilder = Request.Builder()
        requestBuilder.url(UrlJoiner.join(base, "/api/v1/health"))
        requestBuilder.header("Authorization", "Bearer $token")
        requestBuilder.get()
        val healthRequest = requestBuilder.build()

        val healthResult = runCatching {
            val call = ApiClient.getClient().newCall(healthRequest)
            // use closes the response on every path, even though its body is read only on error.
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    // Throwing here marks the runCatching result as failed, so getOrDefault(false)
                    // below picks the fallback branch.
                    throw HttpStatusException(response.code, response.body?.string() ?: "")
                }
            }
            true
        }
        healthResult.exceptionOrNull()?.let { e ->
            // The failure message is assembled but not reported anywhere.
            StringBuilder().apply {
                append("health 探测失败：")
                append(e.message)
            }
        }

        return if (healthResult.getOrDefault(false)) {
            "已连接 DSH（" + base + "）"
        } else {
            val models = client.refreshToken(provider, base, token)
            "已连接 DSH，可用模型 " + models.size + " 个"
        }
    }
}
