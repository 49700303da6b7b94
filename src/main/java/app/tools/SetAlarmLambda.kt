package app.tools

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.ContextCompat
import app.agent.tool.AgentContext
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.stringArg
import app.conversation.alarmStoreAddAlarm
import app.util.DurationFormat
import com.jalraren.data.store.AlarmRecord
import com.jalraren.data.store.AlarmStore
import com.jalraren.service.AlarmReceiver
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Body of set_alarm: reads "time" (HH:mm, the next time that clock time comes round) and
 * "label", stores the alarm and schedules it with AlarmManager under the same action, receiver
 * and request code that cancel_alarm uses to find it again.
 */
class SetAlarmLambda(
    private val args: JsonObject,
    private val ctx: AgentContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ToolResult {

    override suspend fun invoke(scope: CoroutineScope): ToolResult {
        val timeStr = args.stringArg("time")?.trim()
            ?: return ToolResultFactory.failure("缺少 time 参数")
        val label = args.stringArg("label")?.trim()?.takeIf { it.isNotEmpty() } ?: "闹钟"
        val store = ctx.store ?: return ToolResultFactory.failure("当前环境不支持闹钟管理")

        val parts = timeStr.split(':')
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull()
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull()
        if (parts.size != 2 || hour == null || minute == null || hour !in 0..23 || minute !in 0..59) {
            return ToolResultFactory.failure("时间「$timeStr」看不懂。请用 24 小时制的 HH:mm，例如 time=\"07:30\"。")
        }
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // A clock time already past today rings tomorrow.
        if (cal.timeInMillis <= System.currentTimeMillis()) cal.add(Calendar.DAY_OF_YEAR, 1)
        val triggerAt = cal.timeInMillis

        val id = (AlarmStore.loadAlarms(store).maxOfOrNull { it.id } ?: 0) + 1
        val record = AlarmRecord(id, triggerAt, label)
        alarmStoreAddAlarm(store, record)

        val app = ctx.app
        val intent = Intent(app, AlarmReceiver::class.java).apply {
            action = "com.jalraren.action.ALARM_FIRE"
        }
        val pi = PendingIntent.getBroadcast(app, id, intent, PendingIntent.FLAG_IMMUTABLE)
        val am = ContextCompat.getSystemService(app, AlarmManager::class.java)
            ?: return ToolResultFactory.failure("这台设备没有闹钟服务")
        try {
            am.setAlarmClock(AlarmManager.AlarmClockInfo(triggerAt, pi), pi)
        } catch (e: SecurityException) {
            return ToolResultFactory.failure("系统不允许设置精确闹钟：${e.message.orEmpty()}")
        }
        return ToolResultFactory.success("已设置闹钟「$label」（${DurationFormat.format(triggerAt)}），id=$id。")
    }
}
