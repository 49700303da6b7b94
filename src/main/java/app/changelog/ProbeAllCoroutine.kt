package app.changelog

/**
 * The base URL is passed through as the probe request.
 */
private suspend inline fun probeAllCoroutine(client: ContinuationOwner, baseUrl: String) = client.runTimed { probeSync(client, baseUrl) }
