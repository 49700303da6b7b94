/*
 * Drives the Run & build settings screen of MainActivity. It flips the local execution switch,
 * turns cloud build on if needed, saves a repository and token, and checks the connection and
 * workflow install against a local GitHubServer. Each step goes through ui(), which clicks or
 * types, optionally waits for a condition, and then waits for the UI to go idle. Assertions read
 * the container's settings state holder, credential store and the server's files rather than only
 * the screen.
 */
package app.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.credentials.SecureKeyStore
import app.github.GitHubClient
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GitHubServer

/** Run & build screen: execution switches and the cloud-build setup against the GitHub stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExecSettingsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Started with port 0; the real address is read back through baseUrl() and set on GitHubClient
     * so the app's GitHub calls reach this server. JUnit makes a new instance per test, so each
     * test gets its own server, stopped in stopServer.
     */
    private val github = GitHubServer.start(0, "ghp_test", "octo/demo").also { GitHubClient.baseUrl = it.baseUrl() }
    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    @After
    fun stopServer() = github.stop()

    /** Clicks [label] (scrolled into view), or types [text] into the field labelled [label]; then waits for [done]. */
    private fun ui(label: String, text: String? = null, done: (() -> Boolean)? = null) {
        val node = if (text == null) rule.onNodeWithText(label) else rule.onNode(hasSetTextAction() and hasText(label))
        // Scrolling throws for nodes outside a scrollable container, so that failure is ignored
        // and the click or typing still happens.
        runCatching { node.performScrollTo() }
        if (text == null) node.performClick() else node.performTextReplacement(text)
        if (done != null) {
            try {
                rule.waitUntil(15_000, done)
            } catch (e: Throwable) {
                // A timeout is rethrown with the printed semantics tree, showing which screen the
                // flow was stuck on.
                throw AssertionError("after \"$label\"; screen:\n" + rule.onRoot().printToString(30), e)
            }
        }
        rule.waitForIdle()
    }

    private val settings get() = container.settingsStateHolder.value

    @Test
    fun executionSwitchesAndCloudBuildSetup() {
        ui("Settings"); ui("AI capability"); ui("Run & build")
        val local = settings.localExecEnabled
        // The first toggleable is the local execution switch; the test only requires its value to
        // flip, whatever it was.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.waitUntil(5_000) { settings.localExecEnabled != local }
        rule.waitForIdle()
        // Clicking while cloud build is already on would turn it off, so the switch is clicked
        // only when it is off.
        if (!settings.cloudBuildEnabled) {
            // The cloud-build switch is the last one (local execution adds its own below it).
            rule.onAllNodes(isToggleable()).run { get(fetchSemanticsNodes().size - 1) }.apply { performScrollTo() }.performClick()
            rule.waitUntil(5_000) { settings.cloudBuildEnabled }
        }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Target repository")).fetchSemanticsNodes().isNotEmpty() }
        ui("Target repository", "octo/demo")
        ui("GitHub token", "ghp_test")
        ui("Save") { settings.cloudRepo == "octo/demo" }
        // The token is kept in the credential store under the cloud/githubToken key, not in the
        // settings.
        assertEquals("ghp_test", container.credentialStore.read(SecureKeyStore.prefKey("cloud", "githubToken")))
        // The check reports the repository reachable and the workflow not there yet.
        ui("Test connection") {
            rule.onAllNodes(hasText("✓ 仓库 octo/demo 可以访问", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // Passes once the server holds the workflow file on main in octo/demo.
        ui("Install workflow templates into the repo") { github.file("octo/demo", "main", ".github/workflows/dsh-run.yml") != null }
    }
}
