/*
 * Drives settings groups whose rows trigger their own actions: the tool policy dialog and the
 * always-allow list, plugin switches, the workspace location and the MCP server list. tap() clicks
 * a label and, when given a predicate, waits for the live AppSettings to satisfy it, so steps
 * check the saved state and not only the screen. Where a test needs a known start it first writes
 * settings through the store, or it records the current value and expects it to change.
 */
package app.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import com.jalraren.domain.model.AgentMode
import com.jalraren.domain.model.AppSettings
import com.jalraren.domain.model.McpServerConfig
import com.jalraren.domain.model.WorkspaceLocation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings groups with their own actions: ability, plugins, MCP servers, files. */
@RunWith(RobolectricTestRunner::class)
class SettingsGroupsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    /** Clicks the node showing [label] (scrolled into view first) and waits for [saved] if given. */
    private fun tap(label: String, saved: ((AppSettings) -> Boolean)? = null) {
        val node = rule.onNodeWithText(label)
        runCatching { node.performScrollTo() }
        node.performClick()
        // Waits on the state holder, which changes only after the save completes, then lets
        // Compose settle.
        if (saved != null) rule.waitUntil(5_000) { saved(container.settingsStateHolder.value) }
        rule.waitForIdle()
    }

    @Test
    fun agentModeAndAutoApprovedTools() {
        // A remembered "always allow" from an earlier approval.
        runBlocking {
            // Seeds AUTO_ALL with write_file approved, so choosing ASK_EVERY_STEP is a real change
            // and the list has an entry to clear.
            container.settingsStore.update {
                container.settingsStore.decode("""{"agentMode":"AUTO_ALL","autoApprovedTools":["write_file"]}""")
            }
        }
        tap("Settings")
        tap("AI capability")
        tap("Tool policy")
        tap(AgentMode.ASK_EVERY_STEP.label) { it.agentMode == AgentMode.ASK_EVERY_STEP }
        // The dialog closed and the row shows the new mode.
        rule.onNodeWithText(AgentMode.ASK_EVERY_STEP.label).assertExists()
        rule.onNodeWithText("write_file", substring = true).assertExists()
        tap("Clear \"always allow\" list") { it.autoApprovedTools.isEmpty() }
    }

    @Test
    fun pluginSwitchesAndWorkspaceLocation() {
        tap("Settings")
        tap("Plugins")
        // Copied into a set so the later comparison sees the old contents.
        val before = container.settingsStateHolder.value.enabledPlugins.toSet()
        rule.onAllNodes(isToggleable())[0].performClick()
        // The switch change marks plugins as customized; waiting on that flag shows the click was
        // saved.
        rule.waitUntil(5_000) { container.settingsStateHolder.value.pluginsCustomized }
        assertTrue(container.settingsStateHolder.value.enabledPlugins != before)
        tap("‹")
        val location = container.settingsStateHolder.value.workspaceLocation
        tap("Files & storage")
        // Tapping the row changes the location; the test only requires it to differ from before.
        tap("File location") { it.workspaceLocation != location }
        // The current-path row follows the new location.
        val dir = if (location == WorkspaceLocation.INTERNAL) container.externalWorkspaceDir else container.workspaceDir
        rule.waitUntil(5_000) { rule.onAllNodesWithText(dir.absolutePath, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Relies on a new server being appended at the end of the list.
     */
    private fun lastServer() = container.settingsStateHolder.value.mcpServers.last() as McpServerConfig

    @Test
    fun mcpServersAreAddedEditedSwitchedAndRemoved() {
        val count = container.settingsStateHolder.value.mcpServers.size
        tap("Settings")
        tap("MCP servers")
        tap("Add server") { it.mcpServers.size == count + 1 }
        // The default name counts the servers, so with two already present the new one is MCP 3.
        val name = "MCP ${count + 1}"
        // The new server's card is open: give it an address, then switch it on.
        rule.onNode(hasSetTextAction() and hasText("MCP URL")).performTextReplacement("http://127.0.0.1:9/mcp")
        rule.waitUntil(5_000) { lastServer().url == "http://127.0.0.1:9/mcp" }
        // onNode needs exactly one toggleable on screen, which holds while only the new server's
        // card is open.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(5_000) { lastServer().enabled }
        assertEquals(name, lastServer().name)
        tap("Delete") { it.mcpServers.size == count }
        // The deleted server's name is gone from the screen as well as from the settings.
        rule.onNodeWithText(name).assertDoesNotExist()
    }
}
