/*
 * Follows up on one cloud workflow run through the context's GitHub channel by running one of four
 * actions: status, logs, artifacts or cancel. Before any action runs, execute checks the action,
 * requires the channel, parses the repo slug from settings and resolves a run id. The action
 * dispatch is wrapped so that exceptions become failure results instead of propagating. Status
 * also hands the fetched run record to the cloud agent's track.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.stringArg
import app.agent.tool.intArg
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.SchemaBuilders
import app.github.GitHubUrlParser
import app.github.HttpStatusException
import kotlinx.serialization.json.JsonObject

/**
 * 云端运行的按需跟进(status / logs / artifacts / cancel)。run_id 留空时用本会话最近一次触发的运行。
 */
object CloudJobTool : Tool {

    override val name = "cloud_job"

    override val description = "管理云端运行：status 看状态与各步骤结论 / logs 看日志末尾 / artifacts 下载产物 / cancel 取消。run_id 留空时用当前会话最近一次触发的运行。"

    override val permission = ToolPermission.NETWORK

    override val schema: JsonObject = SchemaBuilders.objectSchema(
        properties = mapOf(
            "action" to SchemaBuilders.stringSchema("要做什么", listOf("status", "logs", "artifacts", "cancel")),
            "run_id" to SchemaBuilders.stringSchema("运行 id；留空用本会话最近一次", null),
            "tail_lines" to SchemaBuilders.integerSchema("logs 时返回末尾多少行，默认 100，上限 500", min = 10, max = 500),
        ),
        required = listOf("action"),
    )

    override fun summarize(args: JsonObject): String =
        (args.stringArg("action") ?: "?") + " · " + (args.stringArg("run_id") ?: "最近一次")

    override suspend fun execute(args: JsonObject, ctx: AgentContext): ToolResult {
        // The action is lowercased, so "STATUS" is accepted. A missing action fails before any
        // settings or network access.
        val action = args.stringArg("action")?.lowercase()
            ?: return ToolResultFactory.failure("缺少 action 参数，可选：status / logs / artifacts / cancel。")
        // This allow-list check runs before the dispatch, so the when's else branch is reached
        // only by a listed action that has no branch of its own.
        if (action !in CloudRunHelper.ALLOWED_ACTIONS)
            return ToolResultFactory.failure("不支持的 action：$action。可选：status / logs / artifacts / cancel。")

        val github = ctx.memory
            ?: return ToolResultFactory.failure("云端编译不可用（当前环境没有 GitHub 通道）。")

        val settings = ctx.settings()
        val repo = GitHubUrlParser.extractRepoSlug(settings.cloudRepo)
            ?: return ToolResultFactory.failure(
                "「目标仓库」填写有误：`${settings.cloudRepo.ifBlank { "（空）" }}`。要写成 owner/repo，例如 example-owner/example-app。",
            )

        // run_id 没传就用本会话最近一次触发的运行，再退到该 workflow 最近一次运行
        val runArg = args.stringArg("run_id")?.trim()
        // The id is trimmed first, so " 42 " parses to 42. A blank value is empty after trimming
        // and goes to the fallbacks instead of this error.
        if (!runArg.isNullOrEmpty() && runArg.toLongOrNull() == null)
            return ToolResultFactory.failure("run_id 不是有效的数字：`$runArg`。留空则用本会话最近一次运行。")
        val run: Long = runArg?.toLongOrNull()
            ?: ctx.cloudAgent?.latestRunForSession(ctx.sessionDir)?.runId
            ?: runCatching { github.latestRunId(repo, settings.cloudWorkflowFile) }.getOrNull()
            ?: return ToolResultFactory.failure("找不到可用的运行记录：本会话没有触发过，该 workflow 也没有任何历史运行。先用 cloud_build 触发一次，或用 run_id 明确指定。")

        // A missing or blank run_id falls back to the session's latest run, then the workflow's
        // latest; a non-numeric one is rejected above. Errors from latestRunId are swallowed and
        // end in the "no run record" failure.
        return try {
            when (action) {
                "status" -> {
                    val rec = github.getRun(repo, run)
                    ctx.cloudAgent?.track(ctx.sessionDir, rec)
                    // A failed job listing does not fail status. The run record is still shown,
                    // followed by an empty job list.
                    val jobs = runCatching { github.listJobs(repo, run) }.getOrDefault(emptyList())
                    ToolResultFactory.success("${CloudRunHelper.formatRunRecord(rec)}\n${CloudRunHelper.formatJobs(jobs)}")
                }
                "logs" -> {
                    // The schema bounds are enforced again here. For example, 5 becomes 10, 1000
                    // becomes 500, and a missing value gives 100.
                    val lines = (args.intArg("tail_lines") ?: 100).coerceIn(10, 500)
                    // Unlike status, an error from listing jobs here goes to the catch blocks and
                    // fails the whole call.
                    val jobs = github.listJobs(repo, run)
                    if (jobs.isEmpty())
                        return ToolResultFactory.failure("这次运行还没有 job（可能仍在排队）。稍后再试。")
                    // 优先看失败的 job，否则看最后一个
                    val job = jobs.firstOrNull { it.conclusion == "failure" } ?: jobs.last()
                    // The job used is the first one with a "failure" conclusion, otherwise the
                    // last job in the list.
                    val log = github.jobLogTail(repo, job.id, lines)
                    ToolResultFactory.success("job：${job.name}\n$log")
                }
                "artifacts" -> {
                    // A record the cloud agent already holds for this session is preferred. Only
                    // when none is found is the run fetched from GitHub.
                    val rec = ctx.cloudAgent?.findRun(ctx.sessionDir, run)
                        ?: github.getRun(repo, run)
                    val result = CloudRunHelper.collectArtifacts(github, repo, rec, ctx)
                        ?: return ToolResultFactory.failure("这次运行没有可下载的产物（可能失败了、或者模板没有上传产物）。")
                    // The second element of the pair may be null, and in that case an empty path
                    // is passed.
                    ToolResultFactory.successWithArtifact(result.first, result.second?.path ?: "")
                }
                "cancel" -> {
                    val rec = github.getRun(repo, run)
                    // A completed run is reported with its conclusion, and cancelRun is never
                    // called for it.
                    if (rec.status == "completed")
                        return ToolResultFactory.success("这次运行已经结束（${rec.conclusion}），无需取消。\n${CloudRunHelper.formatRunRecord(rec)}")
                    val ok = github.cancelRun(repo, run)
                    if (ok) ToolResultFactory.success("已请求取消运行 $run。云端会在几秒内停止。")
                    else ToolResultFactory.failure("取消请求没有被接受（可能已经结束了）。用 cloud_job(action=status) 确认。")
                }
                else -> ToolResultFactory.failure("不支持的 action：$action。")
            }
        } catch (e: HttpStatusException) {
            // This clause must stay before the general Exception clause, otherwise HTTP status
            // errors would get the generic message.
            ToolResultFactory.failure("查询失败：${e.message}")
        } catch (e: Exception) {
            // When the exception has no message, its class name is shown instead.
            ToolResultFactory.failure("查询出错：${e.message ?: e::class.simpleName}")
        }
    }
}
