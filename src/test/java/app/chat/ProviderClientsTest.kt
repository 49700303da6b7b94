/*
 * Robolectric tests that run provider requests through the app's chat agent against a local
 * ProviderServer. They cover pairing with a DSH server and chatting in its remote session,
 * retrying when stream_options is rejected, streamed and non-streamed reasoning, and a rejected
 * API key. sendAndWait can make a provider active by writing its key to the credential store and
 * applying ProviderCommand; it then sends and joins the agent's job. The pairing test registers
 * its provider through pairProvider instead. Assertions read the agent's messages, the server's
 * recorded requests and the usage store, and stopServer resets the settings after each test.
 */
package app.chat

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.credentials.SecureKeyStore
import app.pairing.ProviderCommand
import app.pairing.pairProvider
import app.strings.LocalizedUiStrings
import com.jalraren.JalraRenApp
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.MessageStatus
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ProviderType
import com.jalraren.domain.model.ReasoningEffort
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ProviderServer

/** The provider clients through the app's agent: DSH pairing and sessions, and failed requests. */
@RunWith(RobolectricTestRunner::class)
class ProviderClientsTest {
    private val server = ProviderServer.start(0, "sk-test", "123456")
    private val container = ApplicationProvider.getApplicationContext<JalraRenApp>().container
    private val agent = container.chatAgent

    @After
    fun stopServer() {
        server.stop()
        // Settings live in one DataStore for the whole test JVM.
        runBlocking { container.settingsStore.update { AppSettings() } }
    }

    /** Makes [provider] (if given) the active one with [key], sends [text] and waits until the reply is done. */
    private fun sendAndWait(text: String, provider: Provider? = null, key: String = "sk-test") = runBlocking {
        // Without a provider, the message goes to whichever provider is already active, as in the
        // later sends of the pairing test.
        if (provider != null) {
            container.credentialStore.write(SecureKeyStore.prefKey(provider.id, "apiKey"), key)
            container.settingsStore.update(ProviderCommand(provider, 1))
        }
        agent.send(text)
        // The !! fails the test if send started no job. The 20-second timeout bounds the wait for
        // the reply.
        withTimeout(20_000) { agent.job!!.join() }
    }

    @Test
    fun dshPairingThenAMessageInARemoteSession() {
        val error = mutableStateOf<String?>(null)
        // The wrong code runs first, so its failure is checked before any paired provider exists.
        // The correct code is padded with spaces, so it only pairs if pairProvider tolerates the
        // padding.
        for (code in listOf("000000", " 123456 ")) runBlocking {
            pairProvider(
                mutableStateOf(false), error, container, server.baseUrl(), mutableStateOf(code),
                mutableStateOf("Test watch"), null, LocalizedUiStrings.CHINESE, mutableStateOf(true),
            )
            // A wrong code adds no provider.
            if (code == "000000") {
                // LocalizedUiStrings.CHINESE makes the error the Chinese pairing-failure text
                // followed by the HTTP status.
                assertEquals("配对失败：HTTP 400", error.value)
                assertTrue(container.settingsStore.read().providers.none { (it as Provider).pairingServerUrl == server.baseUrl() })
            }
        }
        val provider = runBlocking { container.settingsStore.read() }.getActiveProvider()!!
        // error.value is the assertion message, so if pairing failed the test shows its error.
        assertEquals(error.value, ProviderType.DSH_SERVER, provider.type)
        assertEquals(listOf("standin-chat", "standin-reasoner"), provider.availableModels)
        // Pairing leaves a non-blank token for the provider's id in the credential store.
        assertTrue(!container.credentialStore.getToken(provider.id).isNullOrBlank())

        sendAndWait("hi watch")
        val conversation = agent.conversation.value!!
        // The first message opens a remote session on the server, and its id is kept on the
        // conversation.
        assertTrue(conversation.remoteSessionId.isNotBlank())
        assertEquals("echo: hi watch", agent.messages.value.last().content)
        // A second message goes to the same session.
        sendAndWait("again")
        assertEquals(conversation.remoteSessionId, agent.conversation.value!!.remoteSessionId)
        assertEquals("echo: again", agent.messages.value.last().content)
        assertEquals(MessageStatus.DONE, agent.messages.value.last().status)
        // The title comes from the first message sent in the conversation.
        assertEquals("hi watch", agent.conversation.value!!.title)
        val usage = container.usageStore.getEvents().last()
        // Completion 3 matches the tokens "echo", ":" and "again".
        assertEquals(provider.id to 3, usage.providerId to usage.completion)
        // Not streamed, the server answers with one JSON message.
        runBlocking { container.settingsStore.update(ProviderCommand(provider.copy(stream = false), 0)) }
        sendAndWait("third one")
        assertEquals("echo: third one" to MessageStatus.DONE, agent.messages.value.last().let { it.content to it.status })
        // Completion 4 matches "echo", ":", "third" and "one", now reported in the single JSON
        // reply.
        assertEquals(4, container.usageStore.getEvents().last().completion)
    }

    @Test
    fun usageWithoutStreamOptionsIsEstimatedAndAReplyNotStreamedCarriesIt() {
        // The server now refuses any chat request carrying stream_options, so the agent's first
        // attempt fails and it retries without the field.
        server.setRejectStreamOptions(true)
        val provider = Provider(id = "standin", name = "Stand-in", baseUrl = server.openAiBaseUrl(), defaultModel = "standin-chat")
        sendAndWait("hello", provider)
        assertEquals("echo: hello", agent.messages.value.last().content)
        val (first, retry) = server.chatRequests().map { it as Map<*, *> }
        // The first two recorded requests show the field present on the first attempt and absent
        // on the retry.
        assertEquals(true to false, first.containsKey("stream_options") to retry.containsKey("stream_options"))
        // Without streamed usage, the completion count is estimated locally.
        assertTrue(container.usageStore.getEvents().last().estimated)

        sendAndWait("again", provider.copy(stream = false, reasoningEffort = ReasoningEffort.LOW))
        assertEquals("echo: again", agent.messages.value.last().content)
        // The reasoning text reports the requested effort and the token count of the last user
        // message, 1 for "again".
        assertEquals("(low) the last message is from user and has 1 tokens.", agent.messages.value.last().reasoning)
        val usage = container.usageStore.getEvents().last()
        // The stand-in counts the reasoning (14 tokens) and "echo: again" (3) as completion.
        assertEquals(false to 17, usage.estimated to usage.completion)
    }

    @Test
    fun reasoningIsStreamedApartFromTheText() {
        val provider = Provider(id = "standin", name = "Stand-in", baseUrl = server.openAiBaseUrl(), defaultModel = "standin-chat", reasoningEffort = ReasoningEffort.HIGH)
        sendAndWait("two words", provider)
        val reply = agent.messages.value.last()
        assertEquals("echo: two words", reply.content)
        assertEquals("(high) the last message is from user and has 2 tokens.", reply.reasoning)
        // The effort set on the provider goes to the server as reasoning_effort in lowercase.
        assertEquals("high", (server.chatRequests().last() as Map<*, *>)["reasoning_effort"])
    }

    @Test
    fun wrongApiKeyGivesTheMappedMessage() {
        val provider = Provider(id = "bad", name = "Stand-in", baseUrl = server.openAiBaseUrl(), defaultModel = "standin-chat")
        // The key is stored as "sk-wrong" while the server expects "sk-test", so the server
        // rejects the request with 401.
        sendAndWait("hello", provider, "sk-wrong")
        val reply = agent.messages.value.last()
        assertEquals(MessageStatus.ERROR, reply.status)
        // The error starts with the mapped Chinese text for an invalid key and a hint to check it,
        // then carries the server's error body, which contains invalid_api_key.
        assertTrue(reply.error, reply.error.startsWith("API Key 无效（401）\n检查 API Key 是否正确、是否有多余空格\n"))
        assertTrue(reply.error, reply.error.contains("invalid_api_key"))
        // The same text is published on agent.events as an ApiException's displayMessage.
        assertEquals(reply.error, (agent.events.value as ApiException).displayMessage)
    }
}
