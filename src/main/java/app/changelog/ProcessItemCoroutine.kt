package app.changelog

import app.agent.tool.PendingQuestion

/**
 * Suspends only as long as owner.processItem does for this item.
 */
private suspend inline fun processItemCoroutine(owner: ChatAgent, item: PendingQuestion) = owner.processItem(item)

/** The ask_user hook the agent puts into the tools' CacheHolder. */
class ProcessItemCoroutine(private val owner: ChatAgent) : suspend (PendingQuestion) -> String? {
    override suspend fun invoke(item: PendingQuestion): String? = processItemCoroutine(owner, item)
}
