/*
 * Hands one question from the agent to the foreground prompter and turns what comes back into a
 * tool result. execute reads the arguments, packs them into a PendingQuestion and suspends on the
 * prompter callback. It then picks one of three outcomes: no answer becomes a failure carrying
 * fallback instructions, a blank answer becomes a success telling the agent to choose a default,
 * and any other text is passed back as the user's reply.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.PendingQuestion
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.ToolResultFactory.failure
import app.agent.tool.ToolResultFactory.success
import app.agent.tool.ToolResultFactory.successWithArtifact
import app.agent.tool.SchemaBuilders.arraySchema
import app.agent.tool.SchemaBuilders.booleanSchema
import app.agent.tool.SchemaBuilders.objectSchema
import app.agent.tool.SchemaBuilders.stringSchema
import app.agent.tool.stringArg
import app.agent.tool.stringListArg
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * ask_user：agent 主动向用户提问。
 *
 * Agent 在需求含糊、缺关键信息、需要在多个候选方案间让用户选时调用。本工具把问题
 * 交给前台 UI 等用户答，回答作为这次工具调用的结果返回，agent 拿到后再继续后续步骤。
 */
object AskUserTool : Tool {

    override val name = "ask_user"

    override val description = "向用户提问并等待回答。当需求含糊、缺少关键信息、或有两个以上差别很大的方案需要用户选的时候用它，**不要自己替用户假设**。尽量给出 2-4 个具体选项，用户也可以自己输入。一次只问一个最关键的问题，问完再继续干活。"

    override val schema: JsonObject = objectSchema(
        properties = mapOf(
            "question" to stringSchema("要问用户的问题，一句话说清楚，不要包含多个子问题"),
            "options" to arraySchema("可选项（2-4 个，每个都是一句完整的话）。留空表示让用户自由回答"),
            "allow_free_text" to booleanSchema("是否允许用户输入选项之外的答案，默认 true"),
        ),
        required = listOf("question"),
    )

    override val permission = ToolPermission.READ_ONLY

    /**
     * Shows at most the first 40 characters of the question, or a dash when the argument is
     * absent.
     */
    override fun summarize(input: JsonObject) = input.stringArg("question")?.take(40) ?: "—"

    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val question = input.stringArg("question")
            ?: return failure("缺少 question 参数")
        // Options beyond the sixth are dropped, so a model that sends eight choices shows only the
        // first six.
        val options = input.stringListArg("options").take(6)
        // Free text stays allowed unless the argument reads exactly "false" after trimming and
        // lowercasing. A missing key, a JSON true, or a string such as "no" all give true.
        val allowFreeText = (input["allow_free_text"] as? JsonPrimitive)?.content
            ?.trim()?.lowercase() != "false"

        val q = PendingQuestion(
            question,
            options,
            allowFreeText,
        )
        // A prompter without an askQuestion callback yields null here, which is treated the same
        // as the user not answering.
        val answer = context.prompter.askQuestion?.invoke(q)

        return when {
            // 拿不到回答（界面不在前台或已取消）：在结果里直接写明降级做法，避免 agent 反复提问。
            answer == null -> failure(
                "用户没有回答（界面不在前台，或已取消）。" +
                    "不要再重复提问：如果是无关紧要的细节，请选一个合理默认值继续；" +
                    "如果确实无法继续，就把需要用户确认的事项写进最终回答里。"
            )

            answer.isBlank() -> successWithArtifact(
                "用户选择跳过这个问题（没有输入内容）。请自行决定一个合理默认值并继续。",
                "",
            )

            else -> success("用户回答：$answer")
        }
    }
}
