/*
 * Renders the chat screen after two exchanges with a local ProviderServer and saves the window as
 * a PNG. The constructor registers the provider, stores its API key and rewrites settings before
 * the compose rule launches MainActivity. The send() helper types into the input field and waits
 * for the agent's job to end. The test then waits for the "Plan" heading to render and draws the
 * decor view into a bitmap.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.credentials.SecureKeyStore
import app.pairing.ProviderCommand
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import com.jalraren.domain.model.AgentMode
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Provider
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.ProviderServer

/** Draws the chat screen with a markdown reply and a tool card into target/chat.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h700dp-mdpi")
class ChatScreenshotTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stopServer
     * closes it.
     */
    private val server = ProviderServer.start(0, "sk-test", "123456")
    private val container = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    init {
        // The base URL is read from the running server, so the provider points at it whatever port
        // it runs on.
        val provider = Provider(id = "standin", name = "Stand-in", baseUrl = server.openAiBaseUrl(), defaultModel = "standin-chat")
        // The key is stored under a preference key built from the provider's id, which ties it to
        // this provider.
        container.credentialStore.write(SecureKeyStore.prefKey(provider.id, "apiKey"), "sk-test")
        runBlocking {
            // The init block runs during construction, before the rule starts the activity, so the
            // activity opens with these settings already in place.
            container.settingsStore.update(ProviderCommand(provider, 1))
            // Tools run without asking (settings outlive one test in this JVM).
            container.settingsStore.update {
                AppSettings.`copy$default`(
                    it, null, null, null, false, 0f, null, 0, 0, false, false, false, true, false, true, AgentMode.AUTO_ALL,
                    null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null,
                    null, false, null, 0x7FFFFFFF and (2048 or 8192 or 32768).inv(), 7,
                )
            }
        }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stopServer() = server.stop()

    /**
     * Waits until the agent's job is inactive, so a second send starts only after the first reply
     * ends. A null job keeps the wait going, because null == false is false.
     */
    private fun send(text: String) {
        rule.onNodeWithText("Say something…").performClick()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithText("Send").performClick()
        rule.waitUntil(15_000) { container.chatAgent.job?.isActive == false }
    }

    @Test
    fun chatScreenWithMarkdownAndToolCard() {
        // The first exchange is the one that produces the tool card in the screenshot. Its text
        // names calculate with JSON arguments.
        send("call calculate {\"expression\":\"6*7\"}")
        send("Done, here is the\n## Plan\n- **check** the sum\n```js\nconst x = 42;\n```\n| a | b |\n|---|---|\n| 6 | 7 |")
        // The reply renders asynchronously, so the heading from the second message is awaited
        // before drawing.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("Plan").fetchSemanticsNodes().isNotEmpty() }
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        // At mdpi one dp is one pixel, so the qualifier gives a 240 by 700 pixel screen for the
        // bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless and ignores the quality value of 100. The path is relative to the
        // working directory.
        File("target/chat.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
