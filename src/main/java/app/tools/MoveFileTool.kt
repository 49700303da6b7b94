/*
 * Moves or renames an entry for the agent under write permission. Both arguments are checked for
 * presence first, then each is resolved inside the workspace. RenameFileJob runs on the config's
 * coroutine context only when both paths pass.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.SchemaBuilders
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.stringArg
import app.storage.RenameFileJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * move_file：在当前工作目录里移动或重命名文件/目录；目标已存在时不覆盖。
 */
object MoveFileTool : Tool {
    override val name = "move_file"
    override val description = "在当前工作目录里移动或重命名文件（也可以是目录）。目标已存在时不会覆盖，会直接失败；" +
        "缺少的上级目录会自动创建。"
    override val permission = ToolPermission.WRITE

    override val schema = SchemaBuilders.objectSchema(
        mapOf(
            "from" to SchemaBuilders.stringSchema("原来的相对路径"),
            "to" to SchemaBuilders.stringSchema("新的相对路径"),
        ),
        required = listOf("from", "to"),
    )

    override fun summarize(args: JsonObject): String =
        "${args.stringArg("from") ?: "—"} → ${args.stringArg("to") ?: "—"}"

    override suspend fun execute(args: JsonObject, context: AgentContext): ToolResult {
        val rawFrom = args.stringArg("from") ?: return ToolResultFactory.failure("缺少 from 参数")
        val rawTo = args.stringArg("to") ?: return ToolResultFactory.failure("缺少 to 参数")
        // from is resolved before to, so when both paths lie outside the workspace, the rejection
        // names from.
        val from = context.resolveWorkspacePath(rawFrom) ?: return pathRejected(rawFrom)
        val to = context.resolveWorkspacePath(rawTo) ?: return pathRejected(rawTo)
        val cfg = context.config
        // The job reports only a single boolean, so the failure text lists every cause that false
        // may stand for.
        val moved = withContext(cfg.context) { RenameFileJob(cfg, from, to)() }
        return if (moved) {
            // Success reports both paths through relativeTo rather than echoing the raw arguments.
            ToolResultFactory.success("已把 ${context.relativeTo(from)} 移动到 ${context.relativeTo(to)}")
        } else {
            ToolResultFactory.failure("移动「$rawFrom」到「$rawTo」失败：原文件不存在、目标已存在，或路径不合法。")
        }
    }
}
