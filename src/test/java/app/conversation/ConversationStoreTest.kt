/*
 * Exercises the conversation store through the app container: saving, loading, renaming, pinning,
 * listing and deleting, then the cap on stored messages, then the app opening the newest
 * conversation on start. The first two tests call the store directly. The third launches
 * MainActivity through ActivityScenario and reads its composed UI through the empty compose rule.
 * Settings changed for the start test are read first and written back in a finally block, because
 * they persist across tests in the same JVM.
 */
package app.conversation

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pairing.ProviderCommand
import com.jalraren.MainActivity
import com.jalraren.JalraRenApp
import com.jalraren.data.store.ConversationLoader
import com.jalraren.data.store.ConversationRenamer
import com.jalraren.data.store.StoredConversation
import com.jalraren.domain.model.Conversation
import com.jalraren.domain.model.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationStoreTest {
    // Only the start test launches the activity.
    @get:Rule val rule = createEmptyComposeRule()

    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container
    private val store get() = container.conversationStore

    /**
     * Builds n user messages whose contents run m1 to mn, so messages(2) gives m1 and m2; the
     * assertions below match on these contents.
     */
    private fun messages(n: Int) = (1..n).map { ChatMessageFactory.createUserMessage(ConversationStore.Companion, "m$it", "model", "p") }

    @Test
    fun conversationIsSavedLoadedRenamedPinnedAndDeleted() = runTest {
        store.saveConversation(StoredConversation(Conversation("c1", title = "first", createdAt = 1), messages(2)))
        // Saved with no messages so the listing below can show that empty conversations are left
        // out.
        store.saveConversation(StoredConversation(Conversation("empty", createdAt = 2), emptyList()))

        // The loader is invoked as a function and gives the stored conversation or null; the !!
        // fails the test if c1 was not found.
        assertEquals(listOf("m1", "m2"), ConversationLoader(store, "c1")()!!.messages.map { it.content })
        ConversationRenamer(store, "renamed", "c1")()
        conversationCacheUpdateConversationFlag(store, true, "c1")
        // Only conversations with messages are listed; the index holds the new title and pin.
        val listed = conversationCacheGetUnreadConversations(store)
        assertEquals(listOf("c1"), listed.map { it.id })
        assertEquals("renamed", listed[0].title)
        assertTrue(listed[0].pinned)

        // After the delete the loader must give null and the listing must be empty, since the
        // empty conversation is still excluded.
        conversationCacheDeleteConversation(store, "c1")
        assertNull(ConversationLoader(store, "c1")())
        assertTrue(conversationCacheGetUnreadConversations(store).isEmpty())
    }

    @Test
    fun onlyTheNewest400MessagesAreKeptButAllAreCounted() = runTest {
        // 450 messages against a kept maximum of 400: the oldest 50 (m1 to m50) are dropped, so
        // the first kept one is m51, while the metadata count still records all 450.
        store.saveConversation(StoredConversation(Conversation("long"), messages(450)))
        val stored = ConversationLoader(store, "long")()!!
        assertEquals(400, stored.messages.size)
        assertEquals("m51", stored.messages.first().content)
        assertEquals(450, stored.meta.messageCount)
    }

    @Test
    fun theNewestSavedConversationIsOpenedWhenTheAppStarts() {
        // Settings outlive one test in this JVM; the home shows a conversation once a provider is set up.
        val saved = runBlocking { container.settingsStore.read() }
        runBlocking {
            container.settingsStore.update(ProviderCommand(Provider(id = "p", name = "Provider", baseUrl = "http://127.0.0.1:9/v1"), 1))
            // Both conversations have messages; new has the larger createdAt and updatedAt.
            store.saveConversation(StoredConversation(Conversation("old", title = "older", createdAt = 1, updatedAt = 1), messages(3)))
            store.saveConversation(StoredConversation(Conversation("new", title = "newer", createdAt = 2, updatedAt = 2), messages(2)))
        }
        try {
            // use closes the scenario when the block ends, even when an assertion inside fails.
            ActivityScenario.launch(MainActivity::class.java).use {
                // m2 is in both conversations, so its appearance only shows that some conversation
                // was loaded; the id check and the absence of m3, which only old holds, show that
                // new was the one opened.
                rule.waitUntil(10_000) { rule.onAllNodesWithText("m2").fetchSemanticsNodes().isNotEmpty() }
                assertEquals("new", container.chatAgent.conversation.value!!.id)
                assertTrue(rule.onAllNodesWithText("m3").fetchSemanticsNodes().isEmpty())
            }
        } finally {
            runBlocking { container.settingsStore.update { saved } }
        }
    }
}
