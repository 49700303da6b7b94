package app.changelog

/**
 * Wraps the health sync in runTimed.
 */
private suspend inline fun runHealthCheckCoroutine(client: ContinuationOwner, baseUrl: String, items: List<*>) = client.runTimed { healthCheckSync(client, baseUrl, items) }
