/*
 * Forwards a request to syncItems with an empty base URL and a null payload.
 */
package app.changelog

internal suspend inline fun probeSync(client: ChatAgent, request: String) = client.syncItems(request, "", null)
