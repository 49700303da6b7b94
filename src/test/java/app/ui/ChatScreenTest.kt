package app.ui

import android.view.ViewGroup
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.conversation.ConversationStore
import app.credentials.SecureKeyStore
import app.exec.ShellEnv
import app.pairing.ProviderCommand
import app.tools.ExecResultFormatter
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import com.jalraren.data.store.ConversationLoader
import app.changelog.QuietHours
import com.jalraren.domain.model.AgentMode
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Conversation
import com.jalraren.domain.model.MessageStatus
import com.jalraren.domain.model.Provider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ProviderServer

/** The chat screens driven from MainActivity as a user would, against the stand-in provider. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private val server = ProviderServer.start(0, "sk-test", "123456")
    private val container = ApplicationProvider.getApplicationContext<JalraRenApp>().container
    private val agent = container.chatAgent

    init {
        // The stand-in is the active provider, before the activity starts.
        val provider = Provider(id = "standin", name = "Stand-in", baseUrl = server.openAiBaseUrl(), defaultModel = "standin-chat", availableModels = listOf("standin-chat", "standin-large"))
        container.credentialStore.write(SecureKeyStore.prefKey(provider.id, "apiKey"), "sk-test")
        runBlocking { container.settingsStore.update(ProviderCommand(provider, 1)) }
        agentMode(AgentMode.AUTO_ALL)
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stopServer() = server.stop()

    /**
     * Sets the agent mode, forgets remembered approvals and turns keep-screen-on, auto-scroll and
     * the token footer on (settings outlive one test in this JVM).
     */
    private fun agentMode(mode: AgentMode) = runBlocking {
        container.settingsStore.update {
            AppSettings.`copy$default`(
                it, null, null, null, false, 0f, null, 0, 0, true, false, false, true, false, true, mode,
                emptySet<String>(), 0, false, null, false, false, false, false, 0, 0, false, null, null, null,
                null, false, null, 0x7FFFFFFF and (256 or 2048 or 8192 or 32768 or 131072).inv(), 7,
            )
        }
    }

    /** The keep-screen-on flag of the Compose view (LocalView). */
    private fun screenKeptOn() = (rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0).keepScreenOn

    /** Opens the input screen from the home, types [text], taps send and waits for the reply to end. */
    private fun send(text: String, waitDone: Boolean = true) {
        rule.onNodeWithText("Say something…").performClick()
        // Send stays disabled while the input is blank.
        rule.onNodeWithText("Send").assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithText("Send").performClick()
        rule.waitUntil(15_000) { agent.job != null }
        if (waitDone) rule.waitUntil(15_000) { agent.job?.isActive == false }
    }

    private fun waitForText(text: String, substring: Boolean = false) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun shown(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun clipboardText() = rule.activity.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    private fun stored(): List<String> =
        runBlocking { ConversationLoader(container.conversationStore, agent.conversation.value!!.id)() }!!.messages.map { it.content }

    @Test
    fun typedMessageGetsAStreamedReplyThatIsStoredWithItsTokenUsage() {
        send("hi")
        waitForText("echo: hi")
        assertEquals(listOf("hi", "echo: hi"), stored())
        // The stand-in counts "echo", ":" and "hi"; the footer shows prompt ↑ and completion ↓.
        assertTrue(shown("↓3", substring = true))
        // Two messages of the provider's 128000-token context.
        assertTrue(shown("2 / 128000"))
    }

    @Test
    fun titleChipPicksTheModelOfTheActiveProvider() {
        // With no conversation yet the chip shows the provider's name.
        rule.onNodeWithText("Stand-in").performClick()
        rule.onNodeWithText("standin-large").performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.activeProvider?.defaultModel == "standin-large" }
    }

    @Test
    fun deepSeekProviderShowsItsPricingHoursOnTheInputScreen() {
        val provider = container.settingsStateHolder.value.activeProvider!!
        runBlocking { container.settingsStore.update(ProviderCommand(provider.copy(name = "DeepSeek"), 1)) }
        rule.waitUntil(5_000) { container.settingsStateHolder.value.activeProvider?.name == "DeepSeek" }
        rule.onNodeWithText("Say something…").performClick()
        val peak = QuietHours.windowAt(System.currentTimeMillis()).peak
        waitForText(if (peak) "Peak hours · higher price · " else "Off-peak · about half price · ", substring = true)
        assertTrue(shown(if (peak) "m until off-peak" else "m until peak", substring = true))
    }

    @Test
    fun providerErrorShowsABannerThatTapDismisses() {
        container.credentialStore.write(SecureKeyStore.prefKey("standin", "apiKey"), "sk-wrong")
        send("hi")
        rule.waitUntil(10_000) { agent.events.value != null }
        val message = agent.events.value!!.message!!
        waitForText(message)
        rule.onNodeWithText(message).performClick()
        rule.waitUntil(5_000) { agent.events.value == null }
        rule.waitForIdle()
        assertFalse(shown(message))
    }

    @Test
    fun replyCanBeStoppedRegeneratedAndRemoved() {
        val text = "one two three four five six seven eight nine ten eleven twelve"
        server.setChunkDelayMillis(300)
        send(text, waitDone = false)
        rule.waitUntil(15_000) { agent.liveDelta.value.text.isNotEmpty() }
        // The screen is kept on while the reply streams, and let go once it stops.
        rule.waitUntil(5_000) { screenKeptOn() }
        rule.onNodeWithText("停止").performClick()
        rule.waitUntil(10_000) { agent.messages.value.last().status == MessageStatus.STOPPED }
        waitForText("Stopped")
        rule.waitUntil(5_000) { !screenKeptOn() }
        val partial = agent.messages.value.last().content
        assertTrue(partial, partial.isNotEmpty() && ("echo: $text").startsWith(partial) && partial.length < "echo: $text".length)

        // Tapping the reply opens its actions: regenerate makes it again in full.
        server.setChunkDelayMillis(0)
        rule.onNodeWithText(partial).performClick()
        rule.onNodeWithText("Regenerate").performClick()
        rule.waitUntil(15_000) { agent.messages.value.last().content == "echo: $text" && !agent.streaming.value }
        waitForText("echo: $text")
        assertEquals(listOf(text, "echo: $text"), stored())

        rule.onNodeWithText("echo: $text").performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(10_000) { agent.messages.value.size == 1 }
        rule.waitForIdle()
        assertFalse(shown("echo: $text"))
        assertEquals(listOf(text), stored())
    }

    @Test
    fun markdownReplyRendersHeadingsListsCodeAndTables() {
        send("Intro **bold**\n# Big title\n- bullet item\n2. second step\n```kotlin\nval x = 1\n```\n| Name | Qty |\n|---|---|\n| tea | 2 |")
        waitForText("Big title")
        // Markers are gone: the heading, list, code and table cells are drawn as their text.
        assertFalse(shown("# Big title", substring = true))
        assertTrue(shown("• "))
        assertTrue(shown("bullet item"))
        assertTrue(shown("2. "))
        assertTrue(shown("second step"))
        assertTrue(shown("val x = 1"))
        assertTrue(shown("kotlin"))
        for (cell in listOf("Name", "Qty", "tea", "2")) assertTrue(cell, shown(cell))
        // The code block's copy action puts the code on the clipboard.
        rule.onNodeWithText("Copy").performClick()
        assertEquals("val x = 1", clipboardText())
        assertTrue(shown("echo: Intro bold"))
    }

    @Test
    fun modePickedOnTheHomeAsksBeforeEachToolCallAndTheCardSharesItsFile() {
        // The home's agent chip opens the mode picker; the choice is stored.
        rule.onNodeWithText("Agent · " + AgentMode.AUTO_ALL.label).performClick()
        rule.onNodeWithText(AgentMode.ASK_EVERY_STEP.label).performClick()
        rule.waitUntil(5_000) { container.settingsStateHolder.value.agentMode == AgentMode.ASK_EVERY_STEP }
        val root = File(container.workspace.getRootPath())
        send("call write_file {\"path\":\"a.txt\",\"content\":\"A\"}\ncall write_file {\"path\":\"b.txt\",\"content\":\"B\"}", waitDone = false)
        waitForText("Allow once")
        assertTrue(shown("Tool call") && shown("write_file"))
        rule.onNodeWithText("Allow once").performClick()
        rule.waitUntil(10_000) { File(root, "a.txt").exists() && agent.pendingApproval.value != null }
        waitForText("Deny")
        rule.onNodeWithText("Deny").performClick()
        rule.waitUntil(15_000) { agent.job?.isActive == false }
        waitForText("✓ write_file")
        waitForText("⊘ write_file")
        assertFalse(File(root, "b.txt").exists())
        assertFalse(shown("Allow once"))

        // The card opens to its arguments and result; export shares the written file.
        rule.onNodeWithText("✓ write_file").performClick()
        waitForText("已写入 a.txt", substring = true)
        rule.onNodeWithText("Copy").performClick()
        assertEquals("write_file", clipboardText())
        rule.onNodeWithText("Export").performClick()
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.jalraren.files", uri.scheme + "://" + uri.authority)
        assertTrue(uri.toString(), uri.path!!.endsWith("/a.txt"))
    }

    @Test
    fun agentQuestionIsAnsweredInItsField() {
        agentMode(AgentMode.AUTO_ALL)
        send("call ask_user {\"question\":\"Which colour?\"}", waitDone = false)
        waitForText("Which colour?")
        rule.onNode(hasSetTextAction()).performTextInput("blue")
        rule.onNodeWithText("Answer & continue").performClick()
        rule.waitUntil(15_000) { agent.job?.isActive == false }
        waitForText("ask_user returned:", substring = true)
        assertTrue(agent.messages.value.last().content, agent.messages.value.last().content.contains("blue"))
        assertFalse(shown("Which colour?"))
    }

    /** The conversation list as the screen orders it: pinned first. */
    private fun listed(): List<Conversation> = runBlocking {
        app.conversation.conversationCacheGetUnreadConversations(container.conversationStore)
    }.sortedByDescending { it.pinned }

    private fun menuOf(title: String): SemanticsNodeInteraction {
        rule.waitUntil(5_000) { listed().any { it.title == title } }
        return rule.onAllNodesWithText("⋯")[listed().indexOfFirst { it.title == title }]
    }

    @Test
    fun conversationsAreListedOpenedRenamedPinnedAndDeleted() {
        send("first")
        rule.onNodeWithText("New chat").performClick()
        rule.waitUntil(5_000) { agent.messages.value.isEmpty() }
        send("second")
        assertEquals(2, listed().size)

        rule.onNodeWithText("Chats").performClick()
        waitForText("first")
        waitForText("second")
        // A menu closes without a change; then pin "first": it moves to the top and is kept pinned.
        menuOf("second").performClick()
        rule.onNodeWithText("Close").performClick()
        rule.waitUntil(5_000) { !shown("Pin") }
        menuOf("first").performClick()
        rule.onNodeWithText("Pin").performClick()
        rule.waitUntil(5_000) { listed().first().title == "first" && listed().first().pinned }
        // Rename it.
        menuOf("first").performClick()
        rule.onNodeWithText("Rename").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("groceries")
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(5_000) { listed().any { it.title == "groceries" } }
        waitForText("groceries")
        // Delete "second".
        menuOf("second").performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5_000) { listed().size == 1 }
        rule.waitUntil(5_000) { !shown("second") }
        assertEquals(listOf("groceries"), listed().map { it.title })
        assertEquals(listOf("groceries"), ConversationStore.loadIndex(container.conversationStore).map { (it as Conversation).title })

        // Opening it shows its messages on the chat screen.
        rule.onNodeWithText("groceries").performClick()
        waitForText("echo: first")
        assertEquals("groceries", agent.conversation.value!!.title)
    }

    /** Turns local execution on or off, as the exec settings screen does. */
    private fun localExec(enabled: Boolean) = runBlocking {
        container.settingsStore.update {
            AppSettings.`copy$default`(
                it, null, null, null, false, 0f, null, 0, 0, false, false, false, false, false, false, null,
                null, 0, false, null, enabled, false, false, false, 0, 0, false, null, null, null,
                null, false, null, 0x7FFFFFFF and 2097152.inv(), 7,
            )
        }
        rule.waitUntil(5_000) { container.settingsStateHolder.value.localExecEnabled == enabled }
    }

    /** Opens the file location dialog of the conversation titled [title] from the Chats list. */
    private fun fileLocationOf(title: String) {
        waitForText(title)
        menuOf(title).performClick()
        rule.onNodeWithText("File location").performClick()
    }

    private fun storedPath(title: String) = listed().first { it.title == title }.workingDirectory

    @Test
    fun aConversationWorksInTheFolderPickedAsItsFileLocation() {
        localExec(true)
        // This machine has no /system/bin/sh, so the run points the shell at its own.
        ExecResultFormatter.toolCache = ShellEnv().apply { shellPath = "/bin/sh" }
        try {
            send("first")
            rule.onNodeWithText("New chat").performClick()
            rule.waitUntil(5_000) { agent.messages.value.isEmpty() }
            send("second")
            send("call write_file {\"path\":\"index.html\",\"content\":\"root\"}")

            // "first" gets a new folder.
            rule.onNodeWithText("Chats").performClick()
            fileLocationOf("first")
            rule.onNode(hasSetTextAction()).performTextInput("Picnic Site")
            rule.onNode(hasText("New folder") and hasClickAction()).performClick()
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(5_000) { storedPath("first") == "progress/picnic-site" }
            rule.onNodeWithText("first").performClick()
            waitForText("echo: first")
            send("call write_file {\"path\":\"index.html\",\"content\":\"picnic\"}")
            send("call run_script {\"language\":\"shell\",\"code\":\"pwd; ls\"}")
            val listing = agent.messages.value.last().content
            assertTrue(listing, listing.contains("/progress/picnic-site\nindex.html\n"))
            val root = container.workspace.root
            assertEquals("picnic", File(root, "progress/picnic-site/index.html").readText())
            assertEquals("root", File(root, "index.html").readText())

            // "second" picks the existing folder, then the workspace root; each is stored and shown.
            rule.onNodeWithText("Chats").performClick()
            fileLocationOf("second")
            waitForText("picnic-site")
            rule.onNodeWithText("picnic-site").performScrollTo().performClick()
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(5_000) { storedPath("second") == "progress/picnic-site" }
            fileLocationOf("second")
            waitForText("当前：progress/picnic-site")
            rule.onNodeWithText("Use workspace root").performScrollTo().performClick()
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(5_000) { storedPath("second") == "" }
            fileLocationOf("second")
            waitForText("当前：（工作空间根目录）")
        } finally {
            ExecResultFormatter.toolCache = null
            localExec(false)
        }
    }
}
