/*
 * Tests how MCP servers listed in settings become agent tools, using a real mcp-server-everything
 * process reached over HTTP. Before each test the process is started on a free port, and the test
 * waits until the port accepts connections. After each test the process is killed. connected()
 * writes a single server entry into settings and waits for mcpToolsStateHolder to publish its
 * tools. The tests then call tools directly, change settings to drop a tool or the whole server,
 * or drive the settings screen through ActivityScenario.
 */
package mcp.client

import app.agent.tool.ToolRegistry
import app.agent.tool.ToolResult
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.jalraren.JalraRenApp
import com.jalraren.MainActivity
import com.jalraren.domain.model.McpServerConfig
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MCP servers from settings to the agent's tools. Runs the real MCP "everything" server (npm @modelcontextprotocol/server-everything, installed
 * globally so that mcp-server-everything is on the PATH) over streamable HTTP.
 */
@RunWith(RobolectricTestRunner::class)
class McpServerTest {
    // Only the settings test starts the activity; the others run without a screen.
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * A getter, so every use reads the container of the current application.
     */
    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container
    /**
     * The server process, which stopServer destroys.
     */
    private lateinit var server: Process
    /**
     * The port is chosen in startServer and used in every URL below.
     */
    private var port = 0

    @Before
    fun startServer() {
        // Binding port 0 makes the OS pick a free port. The socket is closed at once so the server
        // can bind that port.
        port = ServerSocket(0).use { it.localPort }
        // The server reads its port from the PORT environment variable. Its output is discarded,
        // so it cannot fill a pipe and block.
        server = ProcessBuilder("mcp-server-everything", "streamableHttp")
            .apply { environment()["PORT"] = port.toString() }
            .redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start()
        // The server gets 30 seconds to start listening.
        val deadline = System.currentTimeMillis() + 30_000
        // runCatching turns a refused connection into a failure, so the loop ends at the first
        // successful connect.
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            // Fails at once if the process has exited or the deadline has passed. Otherwise it
            // retries every 100 ms.
            check(server.isAlive && System.currentTimeMillis() < deadline) { "mcp-server-everything did not start" }
            Thread.sleep(100)
        }
    }

    @After
    fun stopServer() {
        // aServerThatWentDownGetsTheAppsErrorText calls this during the test and @After calls it
        // again. Destroying a finished process has no effect, and waitFor then returns at once.
        server.destroy()
        server.waitFor()
    }

    /** Adds the server in settings with autoConnect and waits for the container's watcher to add its tools. */
    private fun connected(): ToolRegistry = runBlocking {
        // The lambda ignores the current settings and returns the decoded JSON, so the whole
        // settings value is replaced by it.
        container.settingsStore.update {
            container.settingsStore.decode(
                """{"mcpServers":[{"id":"ev","name":"everything","url":"http://127.0.0.1:$port/mcp","enabled":true,"autoConnect":true}]}""",
            )
        }
        // first suspends until a published state holds the tool. With server name "everything",
        // the tool get-sum shows up as mcp_everything_get_sum.
        withTimeout(30_000) { container.mcpToolsStateHolder.first { "mcp_everything_get_sum" in it.toolsByName } }
    }

    @Test
    fun serverToolsJoinTheRegistryAndAnswerTheAgent() = runBlocking {
        val registry = connected()
        // cloud_build has no mcp_ prefix; it stays in the registry next to the MCP tools.
        assertTrue("mcp_everything_echo" in registry.toolsByName && "cloud_build" in registry.toolsByName)
        val sum = registry.toolsByName.getValue("mcp_everything_get_sum")
        // Calls the tool over the live connection with a=2 and b=40, giving the 42 in the expected
        // text.
        val result = sum.execute(buildJsonObject { put("a", 2); put("b", 40) }, registry.app)
        // The expected text is exactly the server's answer.
        assertEquals(ToolResult(true, "The sum of 2 and 40 is 42.", ""), result)
    }

    @Test
    fun aServerThatWentDownGetsTheAppsErrorText() = runBlocking {
        val registry = connected()
        // The process is gone but the registry still lists its tools, so the call below hits a
        // closed port.
        stopServer()
        val result = registry.toolsByName.getValue("mcp_everything_echo")
            .execute(buildJsonObject { put("message", "hi") }, registry.app)
        // The result is a failure whose text carries the exception's class and message, including
        // the port.
        assertEquals(ToolResult(false, "MCP 调用异常：ConnectException: Failed to connect to /127.0.0.1:$port", ""), result)
    }

    @Test
    fun disabledToolsAndRemovedServersLeaveTheRegistry() = runBlocking {
        // Starts from a connected server with all its tools.
        connected()
        // Same server with disabledTools ["echo"], which should drop only that tool.
        container.settingsStore.update {
            container.settingsStore.decode(
                """{"mcpServers":[{"id":"ev","name":"everything","url":"http://127.0.0.1:$port/mcp","enabled":true,"autoConnect":true,"disabledTools":["echo"]}]}""",
            )
        }
        // The watcher's refresh must see the new list, whichever settings collector runs first.
        val trimmed = withTimeout(10_000) { container.mcpToolsStateHolder.first { "mcp_everything_echo" !in it.toolsByName } }
        // The other tools of the server stay.
        assertTrue("mcp_everything_get_sum" in trimmed.toolsByName)
        // An empty JSON object has no mcpServers entry, so the server leaves the settings.
        container.settingsStore.update { container.settingsStore.decode("{}") }
        // Waits until every tool with the mcp_ prefix is gone.
        val gone = withTimeout(10_000) { container.mcpToolsStateHolder.first { it.toolsByName.keys.none { n -> n.startsWith("mcp_") } } }
        // Tools that do not come from MCP servers are untouched.
        assertTrue("cloud_build" in gone.toolsByName)
    }

    /** Taps the node showing [label], scrolled into view first. */
    private fun tap(label: String) {
        // Screens compose asynchronously, so the label is awaited before use.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
        // performScrollTo throws for nodes outside a scrollable container. runCatching ignores
        // that, so the click happens either way.
        rule.onNodeWithText(label).apply { runCatching { performScrollTo() } }.performClick()
        rule.waitForIdle()
    }

    /**
     * Turns a timeout into an AssertionError that includes the current semantics tree, printed to
     * a depth of 30.
     */
    private fun waitForText(text: String) = try {
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        // The original timeout is kept as the cause.
        throw AssertionError("no \"$text\"; screen:\n" + rule.onRoot().printToString(30), e)
    }

    @Test
    fun serverAddedInSettingsConnectsAndShowsItsToolsOrWhyNot() = ActivityScenario.launch(MainActivity::class.java).use {
        tap("Settings"); tap("MCP servers"); tap("Add server")
        // Matches only the editable node labeled "MCP URL".
        val field = hasSetTextAction() and hasText("MCP URL")
        // The dialog opens asynchronously, so the field is awaited before use.
        rule.waitUntil(10_000) { rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        val url = rule.onNode(field)
        // Replaces the whole field text rather than appending to it.
        url.performTextReplacement("http://127.0.0.1:$port/mcp")
        tap("Save and connect")
        // Both waits match substrings, since the success text goes on after its colon.
        waitForText("连接成功：")
        waitForText("get-sum")
        // Connected, the server is switched on with auto-connect, and its tools reach the agent.
        rule.waitUntil(10_000) { (container.settingsStateHolder.value.mcpServers.last() as McpServerConfig).let { it.enabled && it.autoConnect } }
        // Only the prefix and suffix are matched here, because the middle of the name depends on
        // the name the app gives the new server.
        rule.waitUntil(10_000) { container.mcpToolsStateHolder.value.toolsByName.keys.any { it.startsWith("mcp_MCP_") && it.endsWith("_get_sum") } }
        // A site-root URL without the /mcp path, which the server answers with HTTP 404.
        url.performTextReplacement("http://127.0.0.1:$port/")
        tap("Save and connect")
        // The app maps the 404 to this full hint text, so the match covers the whole message.
        waitForText("连接失败：地址不对（HTTP 404）：确认 MCP endpoint 的完整地址，通常以 /mcp 或 /mcp/ 结尾而不是站根目录。")
    }

    @Test
    fun aToolSwitchedOffUnderItsServerCardLeavesTheAgentsTools() {
        connected()
        // These lambdas re-read the current state on each call, not once at creation.
        val server = { container.settingsStateHolder.value.mcpServers.single() as McpServerConfig }
        val tools = { container.mcpToolsStateHolder.value.toolsByName.keys }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The first switch turns the whole server on or off; one per tool follows, in the server's order.
            val echoSwitch = { 1 + container.mcpToolRegistry.clients.getValue("ev").tools.indexOfFirst { it.name == "echo" } }
            tap("Settings"); tap("MCP servers"); tap("everything")
            waitForText("These descriptions go to the model.")
            // assertIsOn shows that echo starts enabled before the click turns it off.
            rule.onAllNodes(isToggleable())[echoSwitch()].apply { performScrollTo() }.assertIsOn().performClick()
            // Switching it off must reach the agent's tools, not only the settings.
            rule.waitUntil(10_000) { "mcp_everything_echo" !in tools() }
            assertEquals(setOf("echo"), server().disabledTools)
            assertTrue("mcp_everything_get_sum" in tools())
            // Reopened, the settings show the stored state.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            tap("MCP servers"); tap("everything")
            // The stored state shows as off; the click turns echo back on.
            rule.onAllNodes(isToggleable())[echoSwitch()].apply { performScrollTo() }.assertIsOff().performClick()
            rule.waitUntil(10_000) { "mcp_everything_echo" in tools() }
            // Turning echo back on empties disabledTools again.
            assertEquals(emptySet<String>(), server().disabledTools)
        }
    }
}
