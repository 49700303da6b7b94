/*
 * Reports the alarms returned by alarmStorePurgeExpiredAlarms as a bulleted text block for the
 * model. Each line carries the id it can pass to cancel_alarm, the label, the trigger time and an
 * approximate countdown in minutes.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.ToolResultFactory.failure
import app.agent.tool.ToolResultFactory.successWithArtifact
import app.conversation.alarmStorePurgeExpiredAlarms
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * list_alarms：列出 agent 设置过的、还没到点的闹钟。
 */
object ListAlarmsTool : Tool {

    override val name = "list_alarms"

    override val description = "列出你（agent）在手表上设置过的、还没到点的闹钟。"

    /**
     * Declares an object with no properties and rejects any extra keys, so the tool takes no
     * arguments.
     */
    override val schema: JsonObject = buildJsonObject {
        put("type", "object")
        putJsonObject("properties") {
            for ((key, value) in emptyMap<String, JsonObject>()) put(key, value)
        }
        put("additionalProperties", false)
    }

    override val permission = ToolPermission.READ_ONLY

    override fun summarize(input: JsonObject) = "列出闹钟"

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val store = context.store ?: return failure("当前环境不支持闹钟管理")
        val list = alarmStorePurgeExpiredAlarms(store)

        if (list.isEmpty()) {
            return successWithArtifact("当前没有待响的闹钟。", "")
        }

        // Formatting uses the device's default locale and time zone, and a new formatter is built
        // on each call.
        val fmt = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        val now = System.currentTimeMillis()
        val output = buildString {
            append("共 ${list.size} 个待响闹钟：\n")
            list.forEach { a ->
                val minutesLeft = ((a.triggerAt - now) / 60_000).coerceAtLeast(0)
                append("- id=${a.id}  「${a.label}」  ${fmt.format(Date(a.triggerAt))}")
                append("（约 $minutesLeft 分钟后）\n")
            }
            append("需要取消请用 cancel_alarm，把上面的 id 传进去。")
        }
        return successWithArtifact(output, "")
    }
}
