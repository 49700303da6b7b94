/*
 * Runs the read-conversation cleanup on the conversation store and logs the removed count only
 * when it is positive; the log hook discards every message.
 */
package app.sync

import app.conversation.conversationCacheDeleteReadConversations
import kotlinx.coroutines.CoroutineScope

internal class CleanupSessionsLambda(private val conversationStore: AppContainer) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val removed = conversationCacheDeleteReadConversations(conversationStore.conversationStore)
        if (removed > 0) {
            log("\u6e05\u7406\u4e86 $removed \u4e2a\u7a7a\u4f1a\u8bdd")
        }
    }

    // No-op logging hook.
    private fun log(msg: String) = Unit
}
