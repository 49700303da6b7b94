package app.changelog

import app.agent.tool.PendingQuestion

/**
 * Suspends only as long as owner.processItem does for this item.
 */
private suspend inline fun processItemCoroutine(owner: ContinuationOwner, item: PendingQuestion) = owner.processItem(item)
