package app.conversation

import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import com.jalraren.data.store.ConversationLoader
import com.jalraren.data.store.ConversationRenamer
import com.jalraren.data.store.StoredConversation
import com.jalraren.domain.model.Conversation
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationStoreTest {
    private val store get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container.conversationStore

    private fun messages(n: Int) = (1..n).map { ChatMessageFactory.createUserMessage(ConversationStore.Companion, "m$it", "model", "p") }

    @Test
    fun conversationIsSavedLoadedRenamedPinnedAndDeleted() = runTest {
        store.saveConversation(StoredConversation(Conversation("c1", title = "first", createdAt = 1), messages(2)))
        store.saveConversation(StoredConversation(Conversation("empty", createdAt = 2), emptyList()))

        assertEquals(listOf("m1", "m2"), ConversationLoader(store, "c1")()!!.messages.map { it.content })
        ConversationRenamer(store, "renamed", "c1")()
        conversationCacheUpdateConversationFlag(store, true, "c1")
        // Only conversations with messages are listed; the index holds the new title and pin.
        val listed = conversationCacheGetUnreadConversations(store)
        assertEquals(listOf("c1"), listed.map { it.id })
        assertEquals("renamed", listed[0].title)
        assertTrue(listed[0].pinned)

        conversationCacheDeleteConversation(store, "c1")
        assertNull(ConversationLoader(store, "c1")())
        assertTrue(conversationCacheGetUnreadConversations(store).isEmpty())
    }

    @Test
    fun onlyTheNewest400MessagesAreKeptButAllAreCounted() = runTest {
        store.saveConversation(StoredConversation(Conversation("long"), messages(450)))
        val stored = ConversationLoader(store, "long")()!!
        assertEquals(400, stored.messages.size)
        assertEquals("m51", stored.messages.first().content)
        assertEquals(450, stored.meta.messageCount)
    }
}
