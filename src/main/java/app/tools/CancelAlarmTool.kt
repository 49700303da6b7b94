/*
 * Deletes a stored alarm by id, then withdraws the matching system alarm so it no longer fires.
 * The store removal runs first and decides the outcome. An unknown id fails before AlarmManager is
 * touched, while a known id is reported as cancelled even if the system-side step throws.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.ToolResultFactory.failure
import app.agent.tool.ToolResultFactory.success
import app.agent.tool.SchemaBuilders.integerSchema
import app.agent.tool.SchemaBuilders.objectSchema
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.ContextCompat
import com.jalraren.service.AlarmReceiver
import app.agent.tool.intArg
import kotlinx.serialization.json.JsonObject
import app.util.DurationFormat
import app.conversation.alarmStoreFindAndRemoveAlarm

/**
 * cancel_alarm：取消一个已设置的闹钟。
 */
object CancelAlarmTool : Tool {

    override val name = "cancel_alarm"

    override val description = "取消一个已设置的闹钟。参数用 list_alarms 给出的 id；不确定 id 时可以先调 list_alarms。"

    override val schema: JsonObject = objectSchema(
        properties = mapOf(
            "id" to integerSchema("list_alarms 返回的闹钟 id"),
        ),
        required = listOf("id"),
    )

    override val permission = ToolPermission.WRITE

    override fun summarize(input: JsonObject) = "取消 id=${input.intArg("id") ?: "?"}"

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val id = input.intArg("id") ?: return failure("缺少 id 参数，可以先用 list_alarms 查看")
        // Without a store no id can be resolved, so the tool fails before looking anything up.
        val store = context.store ?: return failure("当前环境不支持闹钟管理")

        val removed = alarmStoreFindAndRemoveAlarm(store, id)
        if (removed == null) {
            return failure("没有 id=$id 的闹钟，可以先用 list_alarms 看看现有的。")
        }

        // 取消系统 AlarmManager 里的定时闹钟，失败也不影响记录已删的事实。
        runCatching {
            val am = ContextCompat.getSystemService(context.app, AlarmManager::class.java)
            val intent = Intent(context.app, AlarmReceiver::class.java).apply {
                action = "com.jalraren.action.ALARM_FIRE"
            }
            // FLAG_NO_CREATE makes this a lookup only. It returns the existing PendingIntent with
            // the same request code (the alarm id) and an equal intent, or null, so cancelling
            // never registers a new broadcast.
            val pi = PendingIntent.getBroadcast(
                context.app,
                removed.id,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE,
            )
            if (pi != null) am?.cancel(pi)
        }

        // The label and time come from the removed record, so the confirmation shows what was
        // stored rather than echoing the input.
        val time = DurationFormat.format(removed.triggerAt)
        return success("已取消闹钟「${removed.label}」（$time）")
    }
}
