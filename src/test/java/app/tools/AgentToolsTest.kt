package app.tools

import app.tools.ToolCalls.call
import app.tools.ToolCalls.callSuspending
import app.tools.ToolCalls.container
import app.tools.ToolCalls.failure
import app.tools.ToolCalls.ok
import com.jalraren.data.usage.UsageRecord
import com.jalraren.data.usage.add
import com.jalraren.domain.agent.TodoItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tools that talk to the agent's own state: todo_write, get_token_usage and ask_user. */
@RunWith(RobolectricTestRunner::class)
class AgentToolsTest {
    @Test
    fun todoWriteStoresTheSessionChecklist() {
        assertEquals(
            "已更新任务清单（1/3 完成）：\n- [x] 写页面\n- [ ] 调样式\n- [ ] 部署\n继续做下一项；每完成一步记得回来更新这张清单。",
            ok(call("todo_write", "todos" to listOf("[x] 写页面", "[>] 调样式", "部署"))),
        )
        // Stored in the tool context's todo store under the session directory ("" here).
        val todos = container.mcpToolsStateHolder.value.app.agent
        assertEquals(listOf("写页面" to true, "调样式" to false, "部署" to false), (todos.state.value as Map<*, *>)[""].let { it as List<*> }.map { (it as TodoItem).text to it.done })
        // The second call replaces the list with two items, both marked done by ✅ and [X], so the
        // reply ends with the all-done line.
        assertTrue(ok(call("todo_write", "todos" to listOf("✅ 写页面", "[X] 部署"))).endsWith("全部完成。可以给用户一个简短总结了。"))
        assertTrue(failure(call("todo_write", "todos" to listOf<String>())).startsWith("todos 不能为空。"))
        // Items that are only a marker or blank are dropped, leaving nothing valid.
        assertEquals("清单里没有任何有效条目", failure(call("todo_write", "todos" to listOf("[x]", " "))))
    }

    @Test
    fun tokenUsageSumsTodayTheWeekAndAllTime() {
        // Before any record exists the tool reports that there is no usage.
        assertEquals("还没有任何用量记录。", ok(call("get_token_usage")))
        val now = System.currentTimeMillis()
        val day = { ms: Long -> SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(ms)) }
        // Recorded as the chat agent records a reply's usage.
        runBlocking {
            container.usageStore.add(UsageRecord(now, day(now), "p", "P", "model-a", 1200, 300, 0, 0.0123, "c1", false))
            // The second record is ten days old: outside today and the last seven days, inside all
            // time. All time therefore adds up to 1,500 + 150 = 1,650 tokens, 1,300 in and 350
            // out, costing 0.0123 + 0.001 = 0.0133.
            container.usageStore.add(UsageRecord(now - 10L * 86_400_000, day(now - 10L * 86_400_000), "p", "P", "model-b", 100, 50, 0, 0.001, "c2", false))
        }
        assertEquals(
            "今天：1,500 tokens（输入 1,200 / 输出 300）· 1 次请求 · \$0.0123\n" +
                "近 7 天：1,500 tokens（输入 1,200 / 输出 300）· 1 次请求 · \$0.0123\n" +
                "全部：1,650 tokens（输入 1,300 / 输出 350）· 2 次请求 · \$0.0133\n" +
                "按模型：model-a：1,500；model-b：150",
            ok(call("get_token_usage")),
        )
    }

    @Test
    fun askUserWaitsForTheAnswerGivenThroughTheAgent() = runBlocking {
        val agent = container.chatAgent
        val answered = async { callSuspending("ask_user", "question" to "什么颜色？", "options" to listOf("红", "蓝")) }
        // Polls every 10 ms until the tool has published its question.
        withTimeout(5_000) { while (agent.pendingQuestion.value == null) delay(10) }
        assertEquals("什么颜色？" to listOf("红", "蓝"), agent.pendingQuestion.value!!.let { it.question to it.options })
        // The question card answers as DecisionHandler does: it completes the agent's input channel.
        agent.inputChannel!!.complete("蓝")
        assertEquals("用户回答：蓝", ok(answered.await()))
        // Once answered, the pending question is cleared.
        assertEquals(null, agent.pendingQuestion.value)

        val dismissed = async { callSuspending("ask_user", "question" to "继续吗？") }
        withTimeout(5_000) { while (agent.pendingQuestion.value == null) delay(10) }
        // An empty answer counts as no answer, which the tool reports as a failure.
        agent.inputChannel!!.complete("")
        assertTrue(failure(dismissed.await()).startsWith("用户没有回答（界面不在前台，或已取消）。"))
        assertEquals("缺少 question 参数", failure(callSuspending("ask_user")))
    }
}
