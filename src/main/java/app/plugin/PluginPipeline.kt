package app.plugin

/** A strategy that may rewrite a tool's output before the model sees it. */
interface Plugin : PromptStrategy {
    suspend fun compress(toolResult: ToolResult): String
}

/** One tool output handed through the plugins. */
class ToolResult(
    @JvmField val toolName: String,
    @JvmField val output: String,
)

/** What a classifying strategy adds for a round: prompt text and the tools it allows. */
class PromptResult(
    @JvmField val prompt: String,
    @JvmField val tools: Set<*>,
)

/** Input of a classifying strategy: the round number (1 = first) and the user's message. */
class ClassifyInput(
    @JvmField val round: Int,
    @JvmField val message: String,
)

/** "dsh-whale": asks the model for terse replies; it changes the prompt only. */
object WhalePlugin : PromptStrategy {
    /** Added to the system prompt while the plugin is on. */
    const val instruction = "回复要求：不复述问题、不预告要做什么、不写总结；直接给出结果或下一步操作。"

    override fun getName(): String = "dsh-whale"

    override fun isTokenSaver(): Boolean = true
}

/**
 * The enabled plugins, in the fixed order of [allPlugins]. Tool output goes through each enabled
 * [Plugin] in turn.
 */
class PluginPipeline(private val names: Set<*>) {
    /**
     * Filters allPlugins rather than mapping names, so order follows allPlugins and unknown names
     * are ignored.
     */
    val plugins: List<PromptStrategy> = allPlugins.filter { it.name in names }

    fun isEnabled(name: String): Boolean = plugins.any { it.name == name }

    /** Runs the output of one tool call through every enabled plugin. */
    suspend fun runHooks(toolResult: ToolResult): String {
        var text = toolResult.output
        for (plugin in plugins) {
            // Prompt-only strategies such as WhalePlugin are skipped; they never see tool output.
            if (plugin !is Plugin) continue
            // Each plugin gets the previous plugin's text but always the original tool name.
            text = plugin.compress(ToolResult(toolResult.toolName, text))
        }
        return text
    }

    companion object {
        /** Every built-in plugin; the settings list and the pipeline use this order. */
        @JvmField
        val allPlugins: List<PromptStrategy> = listOf(
            ResultSavePlugin,
            TokenSaverStrategy.INSTANCE,
            FengshenStrategy.INSTANCE,
            WhalePlugin,
        )
    }
}
