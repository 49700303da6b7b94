package app.changelog

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the health sync in runTimed.
 */
private suspend inline fun runHealthCheckCoroutine(client: ChatAgent, baseUrl: String, items: List<*>) = client.runTimed { healthCheckSync(client, baseUrl, items) }

/** The regenerate job: makes reply [baseUrl] (a message id) again from the messages in [items]. */
class RunHealthCheckCoroutine(
    private val client: ChatAgent,
    private val baseUrl: String,
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runHealthCheckCoroutine(client, baseUrl, items)
}
