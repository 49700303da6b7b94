package app.changelog

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The base URL is passed through as the probe request.
 */
private suspend inline fun probeAllCoroutine(client: ChatAgent, baseUrl: String) = client.runTimed { probeSync(client, baseUrl) }

/** The send job: one user message and its tool loop, launched by the chat screen. */
class ProbeAllCoroutine(
    private val client: ChatAgent,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = probeAllCoroutine(client, text)
}
