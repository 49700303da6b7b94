/*
 * Robolectric tests that drive the app's chat agent end to end against a local ProviderServer
 * speaking the OpenAI-compatible API. They check streamed replies, persisted conversations, usage
 * records, tool calls and their approvals, stopping, and malformed tool arguments. Each instance
 * starts a server on a free port, makes it the only provider with its key in the credential store,
 * and waits for the workspace root before any test runs. send sets the agent mode, sends one
 * message and joins the agent's job, while its whileRunning block answers approvals or stops the
 * reply. stopServer then shuts the server and resets the settings.
 */
package app.changelog

import androidx.test.core.app.ApplicationProvider
import app.credentials.SecureKeyStore
import app.pairing.ProviderCommand
import com.jalraren.JalraRenApp
import com.jalraren.data.store.ConversationLoader
import com.jalraren.domain.model.AgentMode
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.MessageStatus
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.Role
import com.jalraren.domain.model.ToolStatus
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ProviderServer

/** The chat agent as AppContainer builds it, against the stand-in OpenAI-compatible provider. */
@RunWith(RobolectricTestRunner::class)
class ChatAgentTest {
    /**
     * Port 0 lets the server choose a free port. The key must match the one written to the
     * credential store in init, and the last value is the pairing code that pairProvider accepts
     * in ProviderClientsTest.
     */
    private val server = ProviderServer.start(0, "sk-test", "123456")
    private val container = ApplicationProvider.getApplicationContext<JalraRenApp>().container
    /**
     * The agent is taken from this container, so it reads the same settings, credential and
     * workspace stores that the tests write to.
     */
    private val agent = container.chatAgent

    init {
        // The stand-in is the only, active provider; the rest of the settings are the defaults.
        val provider = Provider(id = "standin", name = "Stand-in", baseUrl = server.openAiBaseUrl(), defaultModel = "standin-chat")
        // The key is stored under the provider's id and "apiKey"; a different key makes the server
        // reject requests, as the wrong-key test in ProviderClientsTest shows.
        container.credentialStore.write(SecureKeyStore.prefKey(provider.id, "apiKey"), "sk-test")
        runBlocking {
            // ProviderCommand is applied to fresh AppSettings rather than to the stored ones, so
            // anything left from earlier settings is replaced.
            container.settingsStore.update { ProviderCommand(provider, 1)(AppSettings()) }
            // At start the app moves the workspace to the external files dir (the default location).
            val target = (container.externalWorkspaceDir ?: container.workspaceDir).absolutePath
            // This runs before any test, so tests that read getRootPath see the final root. The 20
            // ms polling gives up after 10 seconds with a TimeoutCancellationException.
            withTimeout(10_000) { until { container.workspace.getRootPath() == target } }
        }
    }

    @After
    fun stopServer() {
        server.stop()
        // Settings live in one DataStore for the whole test JVM.
        runBlocking { container.settingsStore.update { AppSettings() } }
    }

    /** Sets the agent [mode], sends [text], runs [whileRunning] and waits until the reply is done. */
    private fun send(text: String, mode: AgentMode = AgentMode.AUTO_ALL, whileRunning: suspend () -> Unit = {}) = runBlocking {
        // The settings are rewritten on every call, so a send without a mode argument goes back to
        // AUTO_ALL even after an earlier send changed it.
        container.settingsStore.update {
            AppSettings.`copy$default`(
                it, null, null, null, false, 0f, null, 0, 0, false, false, false, false, false, false, mode,
                null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null,
                null, false, null, 0x7FFFFFFF and 32768.inv(), 7,
            )
        }
        // send is expected to set agent.job; the !! below fails the test if no job was started.
        agent.send(text)
        withTimeout(20_000) {
            // whileRunning runs before the join, so it can answer approvals or stop the reply
            // while the job is still running. An approval left unanswered holds the job until the
            // 20-second timeout.
            whileRunning()
            agent.job!!.join()
        }
    }

    private suspend fun until(check: () -> Boolean) {
        // Polls every 20 ms with no limit of its own, so every caller wraps it in withTimeout.
        while (!check()) delay(20)
    }

    @Test
    fun replyStreamsIntoItsConversationWithUsageRecorded() {
        send("hello there")
        // Destructuring takes the first two messages: the user's message at index 0 and the
        // assistant's reply at index 1.
        val (user, reply) = agent.messages.value
        assertEquals(Role.USER to "hello there", user.role to user.content)
        assertEquals("echo: hello there", reply.content)
        assertEquals(MessageStatus.DONE, reply.status)
        // The conversation is loaded back from conversationStore by its id, so this checks what
        // was persisted and not only the in-memory list.
        val stored = runBlocking { ConversationLoader(container.conversationStore, agent.conversation.value!!.id)() }!!
        assertEquals(listOf("hello there", "echo: hello there"), stored.messages.map { it.content })
        // The stand-in counts "echo", ":", "hello", "there" and sends usage when asked for it in the stream.
        val usage = container.usageStore.getEvents().last()
        assertEquals(4, usage.completion)
        assertEquals(agent.conversation.value!!.id, usage.conversationId)
        // estimated is false because the usage came from the server's stream and was not computed
        // locally.
        assertFalse(usage.estimated)
    }

    @Test
    fun toolCallRunsThroughTheRegistryAndItsResultGoesBack() {
        send("call calculate {\"expression\":\"6*7\"}")
        // Index 1 is the assistant message that carries the tool calls, after the user message.
        val calls = agent.messages.value[1].toolCalls
        assertEquals(listOf("calculate" to ToolStatus.SUCCESS), calls.map { it.name to it.status })
        assertTrue(calls[0].result, calls[0].result.contains("42"))
        // chatRequests()[1] is the second request the server received, the one sent after the tool
        // ran. Its last message must be the tool result, paired to the call by tool_call_id.
        @Suppress("UNCHECKED_CAST")
        val second = (server.chatRequests()[1] as Map<String, Any?>)["messages"] as List<Map<String, Any?>>
        val toolTurn = second.last()
        assertEquals("tool", toolTurn["role"])
        assertEquals(calls[0].id, toolTurn["tool_call_id"])
        assertEquals(calls[0].result, toolTurn["content"])
        // The final reply is the server's text for a tool result it received, so it shows the
        // calculate output went back to the model.
        assertEquals("calculate returned: " + calls[0].result, agent.messages.value.last().content)
        // A later message re-sends the call and its result with the history (the stand-in refuses unpaired ones).
        send("thanks")
        assertEquals("echo: thanks", agent.messages.value.last().content)
    }

    @Test
    fun writeToolWaitsForApprovalAndHonoursAllowOnceAndDeny() {
        val root = File(container.workspace.getRootPath())
        val text = "call write_file {\"path\":\"a.txt\",\"content\":\"A\"}\ncall write_file {\"path\":\"b.txt\",\"content\":\"B\"}"
        // In ASK_EVERY_STEP each write_file call waits for an answer on approvalChannel before it
        // runs.
        send(text, AgentMode.ASK_EVERY_STEP) {
            until { agent.pendingApproval.value != null }
            assertEquals("write_file", agent.pendingApproval.value!!.toolName)
            assertFalse(File(root, "a.txt").exists())
            // a.txt was just shown not to exist, so the file found after the reply can only come
            // from this ALLOW_ONCE.
            agent.approvalChannel!!.complete(ApprovalChoice.ALLOW_ONCE)
            // Waits until the pending approval names a call other than the first write, meaning
            // the second write_file is asking. Without this wait, DENY could be sent before the
            // second request exists.
            until { agent.pendingApproval.value?.callId.let { it != null && it != agent.messages.value[1].toolCalls[0].id } }
            agent.approvalChannel!!.complete(ApprovalChoice.DENY)
        }
        assertEquals(listOf(ToolStatus.SUCCESS, ToolStatus.DENIED), agent.messages.value[1].toolCalls.map { it.status })
        assertEquals("A", File(root, "a.txt").readText())
        assertFalse(File(root, "b.txt").exists())
        // Allow-once is not remembered.
        assertTrue(runBlocking { container.settingsStore.read() }.autoApprovedTools.isEmpty())
    }

    @Test
    fun stopEndsAStreamingReply() {
        // A 200 ms delay per chunk keeps the reply streaming long enough for stop to land partway
        // through.
        server.setChunkDelayMillis(200)
        send("one two three four five six seven eight nine ten eleven twelve") {
            // Stopping only after some text has arrived makes the kept content non-empty.
            until { agent.liveDelta.value.text.isNotEmpty() }
            agent.stop()
        }
        // The STOPPED status is polled with its own 5-second limit after the job has been joined.
        runBlocking { withTimeout(5_000) { until { agent.messages.value.last().status == MessageStatus.STOPPED } } }
        val reply = agent.messages.value.last()
        // Together with the next assertion, this requires the content to be a non-empty proper
        // prefix of the full echo.
        assertTrue(reply.content, reply.content.isNotEmpty() && "echo: one two three four five six seven eight nine ten eleven twelve".startsWith(reply.content))
        assertTrue(reply.content, reply.content.length < "echo: one two three four five six seven eight nine ten eleven twelve".length)
        assertFalse(agent.streaming.value)
    }

    @Test
    fun readOnlyToolsRunAtOnceInReadOnlyModeAndAllowAlwaysIsRemembered() {
        val root = File(container.workspace.getRootPath())
        val asked = ArrayList<String>()
        // AUTO_READ_ONLY runs calculate without asking, so the one approval request expected is
        // for write_file.
        send("call calculate {\"expression\":\"1+1\"}\ncall write_file {\"path\":\"c.txt\",\"content\":\"C\"}", AgentMode.AUTO_READ_ONLY) {
            until { agent.pendingApproval.value != null }
            asked += agent.pendingApproval.value!!.toolName
            agent.approvalChannel!!.complete(ApprovalChoice.ALLOW_ALWAYS)
        }
        assertEquals(listOf("write_file"), asked)
        assertEquals(listOf(ToolStatus.SUCCESS, ToolStatus.SUCCESS), agent.messages.value[1].toolCalls.map { it.status })
        // ALLOW_ALWAYS stores the tool name in autoApprovedTools, and the next send reads it from
        // there, so d.txt is written without a whileRunning answer.
        assertEquals(setOf("write_file"), runBlocking { container.settingsStore.read() }.autoApprovedTools)
        // The next write runs without asking.
        send("call write_file {\"path\":\"d.txt\",\"content\":\"D\"}", AgentMode.AUTO_READ_ONLY)
        assertEquals("D", File(root, "d.txt").readText())
    }

    @Test
    fun brokenToolArgumentsFailTheCallAndTheModelIsTold() {
        // The first call's JSON is cut off at the line break, and the second call's arguments are
        // not JSON at all. The call statuses and results come back in that order.
        send("call calculate {\"expression\":\"1+\ncall calculate not json")
        val calls = agent.messages.value[1].toolCalls
        assertEquals(listOf(ToolStatus.FAILED, ToolStatus.FAILED), calls.map { it.status })
        // The results start with the agent's Chinese messages for truncated arguments and for
        // arguments that are not valid JSON.
        assertTrue(calls[0].result, calls[0].result.startsWith("参数被截断"))
        assertTrue(calls[1].result, calls[1].result.startsWith("参数不是合法的 JSON"))
        // Both failures go back as tool results, so the model answers in text.
        assertEquals(MessageStatus.DONE, agent.messages.value.last().status)
        // The reply gives one line per failed call, in the server's tool-result format, joined by
        // newlines.
        assertEquals(calls.map { "calculate returned: " + it.result }.joinToString("\n"), agent.messages.value.last().content)
    }
}
