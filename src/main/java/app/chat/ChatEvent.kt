package app.chat

/**
 * One piece of a provider's reply: text, reasoning, a tool-call fragment, the finish reason, usage,
 * a title, the remote session id, a failure, or [DoneEvent] at the end.
 */
interface ChatEvent

/** Ends a reply that finished without a failure. */
object DoneEvent : ChatEvent
