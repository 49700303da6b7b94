/*
 * Drives the app's cloud-build tools end to end against a local GitHub server. Each test starts
 * the server with one accepted token and one repository, copies a workflow template from the app's
 * assets into it, and points GitHubClient at it. callTool stores a token and cloud settings the
 * way the app does, waits until the settings have arrived, and then runs one or more tool calls
 * against the tool registry. The server moves a run forward only when it is polled, so the build
 * test polls status until the run reports success before it reads logs and artifacts.
 */
package app.github

import app.agent.tool.ToolResult
import app.tools.ToolCalls
import app.credentials.SecureKeyStore
import androidx.test.core.app.ApplicationProvider
import com.jalraren.JalraRenApp
import com.jalraren.domain.model.AppSettings
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GitHubServer

@RunWith(RobolectricTestRunner::class)
class CloudBuildTest {
    /**
     * A getter rather than a stored value, so every use asks ApplicationProvider for the
     * application of the running test.
     */
    private val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container
    private lateinit var server: GitHubServer

    @Before
    fun startGitHub() {
        // Port 0 takes a free port. Only ghp_right is accepted and only octo/demo exists, so any
        // other token gets 401.
        server = GitHubServer.start(0, "ghp_right", "octo/demo")
        val template = container.app.assets.open("cloud/dsh-run.yml").bufferedReader().readText()
        server.putFile("octo/demo", ".github/workflows/dsh-run.yml", template)
        GitHubClient.baseUrl = server.baseUrl()
    }

    @After
    fun stopGitHub() {
        server.stop()
        // baseUrl is shared by every caller of GitHubClient, so it is put back for the next test.
        GitHubClient.baseUrl = GitHubClient.DEFAULT_BASE_URL
        // Settings live in one DataStore for the whole test JVM.
        runBlocking { container.settingsStore.update { AppSettings() } }
    }

    /** Saves the cloud settings and token where the app reads them, then calls [tool] as the agent does. */
    private fun callTool(token: String, tool: String, vararg calls: JsonObject): List<ToolResult> = runBlocking {
        container.credentialStore.write(SecureKeyStore.prefKey("cloud", "githubToken"), token)
        val saved = container.settingsStore.update {
            container.settingsStore.decode("""{"cloudBuildEnabled":true,"cloudRepo":"https://github.com/octo/demo"}""")
        }
        // Waits up to 10 seconds for the state holder to carry exactly the saved settings, so the
        // registry read next is taken after the new settings have arrived; otherwise the wait
        // times out.
        withTimeout(10_000) { container.settingsStateHolder.first { it == saved } }
        val registry = container.mcpToolsStateHolder.value
        // All calls run in order against the same registry snapshot and give one result each,
        // which is why the tests use single() or destructure two results.
        calls.map { registry.toolsByName.getValue(tool).execute(it, registry.app) }
    }

    private fun action(name: String) = buildJsonObject { put("action", name) }

    @Test
    fun cloudBuildRunsFromDispatchToLogAndArtifact() = runBlocking {
        // A workspace file travels with the command.
        ToolCalls.call("write_file", "path" to "hello.sh", "content" to "mkdir -p dsh-out && echo built-by-cloud > dsh-out/out.txt && echo step-done\n")
        val build = callTool("ghp_right", "cloud_build", buildJsonObject {
            putJsonObject("inputs") { put("command", "bash hello.sh") }
        }).single()
        assertTrue(build.content, build.ok && "已在云端触发 `dsh-run.yml`" in build.content)

        var status = callTool("ghp_right", "cloud_job", action("status")).single()
        // The server moves a run one state (queued, in_progress, completed) each time it is
        // polled, so repeated status calls are what carry the run to the end. The loop gives up
        // after 60 seconds.
        withTimeout(60_000) {
            while ("成功" !in status.content) {
                delay(500)
                status = callTool("ghp_right", "cloud_job", action("status")).single()
            }
        }
        assertTrue(status.content, status.ok && "✓ Run command" in status.content)
        // A single callTool with two calls returns two results in order: logs first, then
        // artifacts.
        val (logs, artifacts) = callTool("ghp_right", "cloud_job", action("logs"), action("artifacts"))
        assertTrue(logs.content, logs.ok && "step-done" in logs.content)
        assertTrue(artifacts.content, artifacts.ok && "out.txt" in artifacts.content)
        // The artifact field names a local file that holds the text the command wrote into
        // dsh-out/out.txt.
        assertEquals("built-by-cloud\n", File(artifacts.artifact).readText())
    }

    @Test
    fun aWrongTokenGetsTheAppsTokenText() {
        // ghp_wrong is not the server's token, so GitHub answers 401. The tool must turn that into
        // its own failure text with an empty artifact.
        val result = callTool("ghp_wrong", "cloud_build", buildJsonObject {
            putJsonObject("inputs") { put("command", "true") }
        }).single()
        assertEquals(ToolResult(false, "令牌无效或已过期，请到设置里重新填写 GitHub 令牌。", ""), result)
    }

    @Test
    fun aServerThatIsDownGetsTheAppsErrorText() {
        server.stop()
        // Binding port 0 and closing the socket at once yields a port nothing listens on, so the
        // connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        GitHubClient.baseUrl = "http://127.0.0.1:$port"
        val result = callTool("ghp_right", "cloud_build", buildJsonObject {
            putJsonObject("inputs") { put("command", "true") }
        }).single()
        assertEquals(ToolResult(false, "云端编译出错：Failed to connect to /127.0.0.1:$port", ""), result)
    }

    @Test
    fun aRunIdThatIsNotANumberIsRefusedRatherThanTakenForTheLatestRun() {
        val build = callTool("ghp_right", "cloud_build", buildJsonObject {
            putJsonObject("inputs") { put("command", "true") }
        }).single()
        assertTrue(build.content, build.ok)
        val cancel = callTool("ghp_right", "cloud_job", buildJsonObject {
            put("action", "cancel")
            // A value that is not wholly a number must fail with this text instead of falling back
            // to the session's latest run.
            put("run_id", "12x")
        }).single()
        assertEquals(ToolResult(false, "run_id 不是有效的数字：`12x`。留空则用本会话最近一次运行。", ""), cancel)
    }

    @Test
    fun inputsAWorkflowDoesNotDeclareAreRefusedOrDropped() {
        val build = container.app.assets.open("cloud/dsh-build.yml").bufferedReader().readText()
        server.putFile("octo/demo", ".github/workflows/dsh-build.yml", build)
        // The tool reads the template's inputs and refuses a command dsh-build.yml does not take.
        val refused = callTool("ghp_right", "cloud_build", buildJsonObject {
            put("workflow", "dsh-build.yml")
            putJsonObject("inputs") { put("command", "make") }
        }).single()
        assertTrue(refused.content, !refused.ok && "它接受：variant、with_python" in refused.content)
        // The server records refused dispatches too, so a count of zero shows the tool checked the
        // declared inputs itself before sending anything.
        assertEquals(0, server.dispatches().size)

        // A dispatch GitHub answers with 422 "Unexpected inputs" is sent once more without them.
        val runId = runBlocking {
            // Called directly with an input that dsh-run.yml does not declare, so the server
            // refuses the first dispatch with 422.
            container.github.findRunRecord("octo/demo", "dsh-run.yml", "main", mapOf("command" to "true", "extra" to "1"))
        }
        val sent = server.dispatches().map { (it as Map<*, *>)["inputs"] as Map<*, *> }
        // Two dispatches reached the server: the first with both inputs, and the retry with only
        // command.
        assertEquals(listOf(setOf("command", "extra"), setOf("command")), sent.map { it.keys })
        assertTrue(runId != null && runId > 0)
    }
}
