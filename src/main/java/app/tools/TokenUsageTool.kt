/*
 * Reports token usage and estimated cost for today, the last seven days and all time, using the
 * context's usage tracker. execute flushes the tracker, reads its events and aggregates them over
 * three time windows with UsageStore. It then writes one line per window, plus totals for up to
 * three models. The tool takes no arguments.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.util.DurationFormat
import com.jalraren.data.usage.UsageStats
import com.jalraren.data.usage.UsageStore
import com.jalraren.data.usage.flush
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object TokenUsageTool : Tool {
    override val name = "get_token_usage"
    override val description = "查询本机记录的 token 用量与估算花费（今天 / 近 7 天 / 全部）。"
    override val permission = ToolPermission.READ_ONLY
    /**
     * The properties stay empty and additionalProperties is false, so the only argument object
     * that fits the schema is an empty one.
     */
    override val schema = buildJsonObject {
        put("type", "object")
        putJsonObject("properties") {
            for ((key, value) in emptyMap<String, JsonObject>()) put(key, value)
        }
        put("additionalProperties", false)
    }
    override fun summarize(args: JsonObject): String =
        args.toString().take(90)

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val tracker = context.usageTracker
        // Flushing comes before reading events, so the snapshot taken on the next line is taken
        // after the flush.
        tracker.flush()
        val events = tracker.events
        // With no events the tool returns this message instead of three lines of zeros.
        if (events.isEmpty()) return ToolResultFactory.success("还没有任何用量记录。")

        val now = System.currentTimeMillis()
        val todayStart = DurationFormat.startOfDay(now)
        // This is a rolling window: 7 × 86,400,000 ms is 604,800,000 ms back from now. Today, by
        // contrast, starts at the beginning of the current day.
        val weekAgo = now - 7L * 86_400_000
        val today = UsageStore.aggregate(events, todayStart, now + 1)
        val week = UsageStore.aggregate(events, weekAgo, now + 1)
        val all = UsageStore.aggregate(events, 0L, Long.MAX_VALUE)

        fun line(label: String, s: UsageStats) =
            "$label：${DurationFormat.formatCount(s.totalTokens)} tokens" +
            "（输入 ${DurationFormat.formatCount(s.inputTokens)} / 输出 ${DurationFormat.formatCount(s.outputTokens)}）" +
            "· ${s.requests} 次请求 · ${DurationFormat.formatCost(s.cost)}"

        val text = buildString {
            appendLine(line("今天", today))
            appendLine(line("近 7 天", week))
            appendLine(line("全部", all))
            if (all.models.isNotEmpty()) {
                append("按模型：")
                // Only the first three entries are shown, in the map's iteration order, joined
                // with a full-width semicolon.
                append(all.models.entries.take(3).joinToString("；") { "${it.key}：${DurationFormat.formatCount(it.value.totalTokens)}" })
            }
        }
        return ToolResultFactory.success(text)
    }
}
