package app.conversation

import kotlinx.coroutines.sync.withLock

suspend fun conversationCacheDeleteConversation(self: ConversationStore, address: String) = self.scope.withLock {
    val index = loadIndex(self)
    index.removeAll { it.address == address }
    saveIndex(self, index)
    // The index entry goes first, so a failed file delete leaves only an unlisted file.
    fileFor(self, address).delete()
}
