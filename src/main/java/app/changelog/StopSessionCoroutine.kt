package app.changelog

import app.model.MessageStatus

/**
 * Marks the message STOPPED while keeping its current text and reasoning.
 */
private suspend inline fun stopSessionCoroutine(client: ContinuationOwner, sessionId: String, settings: LiveDelta) = client.updateMessage(sessionId, settings.messageId, settings.text, settings.reasoning, MessageStatus.STOPPED, null, "")
