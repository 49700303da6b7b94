/*
 * Drives the provider settings of MainActivity against a local ProviderServer: a connection test,
 * adding a provider with a model fetched from the server, editing and deleting it, and pairing
 * then unpairing a DSH server with a code. ui() clicks or types and waits for idle. waitFor() and
 * waitForText() poll the app settings or the screen for up to ten seconds and fail with the
 * printed semantics tree. Results are read from the settings state holder and the credential
 * store, where API keys and pairing tokens live apart from the provider entries.
 */
package app.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.credentials.SecureKeyStore
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.Provider
import com.jalraren.domain.model.ReasoningEffort
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ProviderServer

/** Provider list and editor against the provider stand-in: add, test, fetch models, edit, delete, pair. */
@RunWith(RobolectricTestRunner::class)
class ProviderSettingsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Started with the API key sk-test, the pairing code 246810 and two models that Fetch from
     * server lists; a new server is made for each test instance and stopped in stopServer.
     */
    private val server = ProviderServer.start(0, "sk-test", "246810").apply { setModels("echo-small", "echo-large") }
    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    @After
    fun stopServer() = server.stop()

    /** Clicks [label] (scrolled into view first), or types [text] into the field labelled [label]. */
    private fun ui(label: String, text: String? = null) {
        val node = if (text == null) rule.onNodeWithText(label) else rule.onNode(hasSetTextAction() and hasText(label))
        // Scrolling throws for nodes outside a scrollable container, so that failure is ignored.
        runCatching { node.performScrollTo() }
        if (text == null) node.performClick() else node.performTextReplacement(text)
        rule.waitForIdle()
    }

    /**
     * Polls the live settings rather than the screen, since saves complete asynchronously after
     * the click.
     */
    private fun waitFor(what: String, check: (AppSettings) -> Boolean) = try {
        rule.waitUntil(10_000) { check(container.settingsStateHolder.value) }
    } catch (e: Throwable) {
        throw AssertionError("$what; screen:\n" + rule.onRoot().printToString(30), e)
    }

    private fun waitForText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError("no \"$text\"; screen:\n" + rule.onRoot().printToString(30), e)
    }

    @Suppress("UNCHECKED_CAST")
    private fun provider(name: String) = (container.settingsStateHolder.value.providers as List<Provider>).firstOrNull { it.name == name }

    /** Opens a new provider's editor and fills in the stand-in's address and key. */
    private fun newProvider(name: String) {
        // Each test starts from the home screen, so every path is walked from Settings.
        ui("Settings"); ui("Connection & about"); ui("Providers"); ui("Add provider")
        ui("Name", name)
        ui("Base URL", server.openAiBaseUrl())
        ui("API Key", "sk-test")
    }

    @Test
    fun connectionTestAgainstTheStandInSucceeds() {
        newProvider("Probe")
        ui("Model", "echo-small")
        ui("Test connection")
        // Waits for the summary line that the four checks passed; a substring match tolerates
        // surrounding text.
        waitForText("4 项全部通过")
    }

    @Test
    fun providerIsAddedWithFetchedModelEditedAndDeleted() {
        newProvider("Stand-in")
        ui("Fetch from server")
        waitForText("echo-large")
        // Clicking the fetched model's name selects it as the default model.
        ui("echo-large")
        ui("Save and connect")
        waitFor("provider saved with its key") {
            // The key is read from the credential store under the provider's id, so the wait ends
            // only once both the entry and its key are written.
            provider("Stand-in")?.let { container.credentialStore.read(SecureKeyStore.prefKey(it.id, "apiKey")) } == "sk-test"
        }
        val saved = provider("Stand-in")!!
        // Saving and connecting makes it the active provider.
        assertEquals(saved.id, container.settingsStateHolder.value.activeProviderId)
        assertEquals("echo-large", saved.defaultModel)
        assertEquals(server.openAiBaseUrl(), saved.baseUrl)

        // Edit: the list row opens the editor with the saved values.
        ui("Stand-in")
        ui("Model", "echo-small")
        ui("Preset")
        ui("极简模式")
        // Temperature, then max output tokens one step up (their rows come first), and a reasoning effort.
        for (row in 0..1) rule.onAllNodesWithText("+")[row].apply { performScrollTo() }.performClick()
        ui("high")
        ui("Save and connect")
        waitFor("model, preset, temperature, max tokens and effort edited") {
            // Compared as one list so a single wait covers all five edits.
            provider("Stand-in")?.let { listOf(it.defaultModel, it.presetId, it.temperature, it.maxTokens, it.reasoningEffort) } ==
                listOf("echo-small", "concise", 0.8f, 4096 + 256, ReasoningEffort.HIGH)
        }
        ui("Stand-in")
        ui("Delete provider")
        // OK confirms the delete dialog.
        ui("OK")
        waitFor("provider deleted") { provider("Stand-in") == null }
    }

    @Test
    fun dshServerIsPairedWithACodeAndUnpaired() {
        ui("Settings"); ui("Connection & about"); ui("Providers")
        ui("Add provider")
        // Switches the new-provider form to the DSH server type, which offers pairing with a code
        // instead of an API key.
        ui("DSH server")
        ui("Pair DSH server")
        ui("Server address", server.baseUrl())
        ui("Pairing code", "246810")
        ui("Device name", "wrist")
        ui("Pair and connect")
        // Providers is read as List<*> and each element cast, matching the entry paired with this
        // server's base URL.
        waitFor("paired") { (it.providers as List<*>).any { p -> (p as Provider).pairingServerUrl == server.baseUrl() } }
        @Suppress("UNCHECKED_CAST")
        val paired = (container.settingsStateHolder.value.providers as List<Provider>).first { it.pairingServerUrl == server.baseUrl() }
        assertEquals("wrist", paired.deviceName)
        val tokenKey = SecureKeyStore.prefKey(paired.id, "token")
        // The pairing token is written to the credential store under the provider's id, so it is
        // polled for.
        rule.waitUntil(5_000) { container.credentialStore.read(tokenKey)?.isNotEmpty() == true }
        waitForText("Unpair")
        ui("Unpair")
        // Unpairing removes the provider entry itself, not only its token.
        waitFor("unpaired") { (it.providers as List<*>).none { p -> (p as Provider).id == paired.id } }
    }
}
