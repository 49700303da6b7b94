package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringListArg
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.UpdateEntryTask
import app.agent.tool.SchemaBuilders.arraySchema
import app.agent.tool.SchemaBuilders.objectSchema
import com.jalraren.domain.agent.TodoItem
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

object TodoWriteTool : Tool {
    override val name = "todo_write"
    override val description = "创建或更新本次任务的待办清单，用户可以实时看到进度。" +
        "**需要 3 步以上的任务都建议先用它列一遍**。每次调用请传**完整清单**（不是增量）：" +
        "已完成的项以 \"[x] \" 开头、未完成的以 \"[ ] \" 开头，正在做的可以写成 \"[>] \"。" +
        "每完成一步就调一次，把状态更新过来。清单很短，但它是你在长任务里不跑偏、也让用户知道进展的唯一手段。" +
        "任务全部完成后，请再调一次并把所有项都标成 [x]（保留清单比清空更有价值，用户能看到做过什么）。"
    override val permission = ToolPermission.READ_ONLY
    /**
     * Counts the raw entries, before the cap of 20 and the blank filter.
     */
    override fun summarize(args: JsonObject): String = "${args.stringListArg("todos").size} 项"

    override val schema: JsonObject = objectSchema(
        properties = mapOf(
            "todos" to arraySchema(
                "完整清单，每项一行。已完成写 \"[x] 内容\"，进行中 \"[>] 内容\"，未开始 \"[ ] 内容\"",
            ),
        ),
        required = listOf("todos"),
    )

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val agent = context.agent ?: return ToolResultFactory.failure("当前环境不支持任务清单")
        val raw = args.stringListArg("todos")
        if (raw.isEmpty()) {
            return ToolResultFactory.failure(
                "todos 不能为空。至少要给出一步。如果任务确实只有一步，就不需要用这个工具，直接做即可。",
            )
        }
        // Only the first 20 entries are read, and blanks are removed after that cut, so 25 entries
        // with two blanks among the first 20 yield 18 items.
        val items = raw.take(20).map { s ->
            val trimmed = s.trim()
            when {
                trimmed.startsWith("[x]", ignoreCase = true) || trimmed.startsWith("✅") ->
                    TodoItem(trimmed.removePrefix("[x]").removePrefix("[X]").removePrefix("✅").trim(), true)
                // An in-progress [>] or → entry is stored as not done, so it is echoed back as [ ]
                // like an unstarted one.
                trimmed.startsWith("[>]", ignoreCase = true) || trimmed.startsWith("→") ->
                    TodoItem(trimmed.removePrefix("[>]").removePrefix("→").trim(), false)
                else ->
                    TodoItem(trimmed.removePrefix("[ ]").trim(), false)
            }
        }.filter { it.text.isNotBlank() }

        if (items.isEmpty()) return ToolResultFactory.failure("清单里没有任何有效条目")

        withContext(agent.io) { agent.UpdateEntryTask(ArrayList(items), context.sessionDir) }

        val done = items.count { it.done }
        val sb = StringBuilder()
        sb.appendLine("已更新任务清单（$done/${items.size} 完成）：")
        for (item in items) {
            sb.appendLine(if (item.done) "- [x] ${item.text}" else "- [ ] ${item.text}")
        }
        // With 3 items all done, the header reads 3/3 and the reply says the work is finished;
        // otherwise it asks for the next step.
        if (done == items.size) {
            sb.append("全部完成。可以给用户一个简短总结了。")
        } else {
            sb.append("继续做下一项；每完成一步记得回来更新这张清单。")
        }
        return ToolResultFactory.successWithArtifact(sb.toString(), "")
    }

}
