package app.tools

import androidx.test.core.app.ApplicationProvider
import app.agent.tool.ToolResult
import com.jalraren.JalraRenApp
import com.jalraren.domain.model.WorkspaceLocation
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/** Calls built-in tools as the agent does; members are imported by the tool tests. */
internal object ToolCalls {
    /** The app's object graph, as JalraRenApp builds it. */
    val container get() = ApplicationProvider.getApplicationContext<JalraRenApp>().container

    /**
     * Calls the built-in tool [name] from the tool registry AppContainer publishes, with its tool
     * context, on [args] (numbers, booleans, strings, lists and maps become JSON).
     */
    fun call(name: String, vararg args: Pair<String, Any?>): ToolResult = runBlocking { callSuspending(name, *args) }

    /**
     * For callers already inside a coroutine.
     */
    suspend fun callSuspending(name: String, vararg args: Pair<String, Any?>): ToolResult {
        // At start the app moves the workspace to where the settings put it; calls wait for that.
        withTimeout(5_000) {
            // If the workspace never moves, withTimeout throws after 5 s, failing the test instead
            // of hanging it.
            while (container.workspace.rootPath != workspaceTarget().absolutePath) delay(10)
        }
        val registry = container.mcpToolsStateHolder.value
        // getValue throws for an unknown tool name. With duplicate argument names, associate keeps
        // the last.
        return registry.toolsByName.getValue(name).execute(JsonObject(args.associate { (k, v) -> k to json(v) }), registry.app)
    }

    private fun workspaceTarget(): File = when (container.settingsStateHolder.value.workspaceLocation) {
        // The external choice falls back to the internal directory when no external one exists.
        WorkspaceLocation.INTERNAL -> container.workspaceDir
        else -> container.externalWorkspaceDir ?: container.workspaceDir
    }

    /** The text of a successful result (fails the test otherwise). */
    fun ok(result: ToolResult): String {
        // The tool's text is the assertion message, so a failing test shows what the tool said.
        assertTrue(result.content, result.ok)
        return result.content
    }

    /** The text of a failed result (fails the test otherwise). */
    fun failure(result: ToolResult): String {
        assertFalse(result.content, result.ok)
        return result.content
    }

    /**
     * Anything not listed, strings included, is sent as its toString. Map keys become strings the
     * same way.
     */
    private fun json(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is List<*> -> JsonArray(value.map(::json))
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to json(v) })
        else -> JsonPrimitive(value.toString())
    }
}
