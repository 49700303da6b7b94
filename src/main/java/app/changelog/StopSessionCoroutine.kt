/*
 * Marks a message STOPPED, keeping the text and reasoning carried by a LiveDelta.
 */
package app.changelog

import com.jalraren.domain.model.MessageStatus

internal suspend inline fun stopSessionCoroutine(client: ChatAgent, sessionId: String, settings: LiveDelta) = client.updateMessage(sessionId, settings.messageId, settings.text, settings.reasoning, MessageStatus.STOPPED, null, "")
