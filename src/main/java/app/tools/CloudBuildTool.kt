/*
 * Triggers a GitHub Actions workflow on the repository set in settings and reports the run back to
 * the agent. execute first checks settings, the token and the workflow name. It then asks which
 * inputs the workflow declares and, when that list allows a command, packs the session workspace
 * into it. It probes the repo and workflow, triggers the run, locates the run record and registers
 * it with cloudAgent. Without wait it returns the run link at once; with wait it polls until the
 * run ends or the timeout passes, then adds the log tail and any downloaded artifacts.
 */
package app.tools

import app.agent.tool.AgentContext
import app.agent.tool.Tool
import app.agent.tool.ToolPermission
import app.agent.tool.ToolResult
import app.agent.tool.ToolResultFactory
import app.agent.tool.SchemaBuilders.arraySchema
import app.agent.tool.SchemaBuilders.booleanSchema
import app.agent.tool.SchemaBuilders.integerSchema
import app.agent.tool.SchemaBuilders.objectSchema
import app.agent.tool.SchemaBuilders.stringSchema
import app.github.GitHubUrlParser
import app.github.HttpStatusException
import app.github.Failed
import app.github.NoFiles
import app.github.PackResult
import app.github.TooLarge
import app.github.WorkspacePacker
import app.agent.tool.booleanArg
import app.agent.tool.intArg
import app.agent.tool.stringArg
import app.agent.tool.stringListArg
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/** 把代码交给 GitHub Actions 编译/运行 */
object CloudBuildTool : Tool {

    override val name = "cloud_build"
    override val permission = ToolPermission.NETWORK
    override val description = """
        在**云端 GitHub Actions** 上运行一个 workflow，做本地做不到的事（编 APK、Gradle/Maven、gcc/g++、Kotlin/Java/Go/Rust 编译等）。工作目录里的文件会自动打包上传，命令里直接引用文件名即可（如 `python main.py`）。
        **两个模板分工不同，选错会白跑一次**：
        · `dsh-run.yml`（跑任意命令）—— 参数 `inputs.command`；环境是**基础 Ubuntu，没有 JDK / Android SDK**；产物写到 `dsh-out/`（为空时会自动从 app/build/outputs、build、dist、target/release 等目录收集常见产物）。
        · `dsh-build.yml`（构建本项目 APK）—— 自带 JDK 17 + Android SDK；参数是 `inputs.variant=debug|release`（可选 `with_python`），**它不接受 command**，传了会被拒绝。
        所以：**要编 Android 就用 dsh-build.yml，不要用 dsh-run.yml 跑 gradle**。**默认触发后立刻返回**（不阻塞等待），拿到的 run 链接可以直接给用户；查进度用 `cloud_job(action=status)`，看日志用 `action=logs`，下产物用 `action=artifacts`。只有确实需要同步结果时才传 `wait=true`（此时最多等到 timeout_sec，默认 300 秒）。注意：代码会离开设备发到用户自己的仓库，每次都会请用户确认。
    """.trimIndent()

    /**
     * The timeout_sec bounds of 30 to 3600 match the coerceIn in execute, so a value the schema
     * lets through is never clamped further.
     */
    override val schema: JsonObject = objectSchema(
        mapOf(
            "workflow" to stringSchema("workflow 文件名，如 dsh-run.yml；留空用设置里的默认值"),
            "ref" to stringSchema("分支名，留空用设置里的默认值（通常是 main）"),
            "inputs" to objectSchema(
                mapOf("command" to stringSchema("交给模板执行的命令（dsh-run.yml 用）。例如 `python main.py`、`gcc main.c -o main && ./main`、`npm test`"))
            ),
            "files" to arraySchema("要一起上传的工作目录文件（相对路径，如 main.py、src/app.py）。留空则自动打包整个工作目录（已排除工具自建的临时目录）。打包后超出云端长度上限时，用这个参数只挑必要的文件。"),
            "wait" to booleanSchema("是否阻塞等待运行结束（默认 false：触发即返回；构建类任务不要等，用 cloud_job 查进度）"),
            "timeout_sec" to integerSchema("wait=true 时的等待上限秒数，留空用设置里的值", min = 30, max = 3600),
            "collect_artifacts" to booleanSchema("结束后是否下载产物到工作目录（默认 true）")
        )
    )

    /**
     * Shows placeholder labels when workflow or ref is absent, so a summary can be built before
     * the settings defaults are applied.
     */
    override fun summarize(input: JsonObject) =
        "${input.stringArg("workflow") ?: "默认模板"} · ${input.stringArg("ref") ?: "默认分支"}"

    /**
     * The checks run from cheapest to costliest: local settings, then the repo slug, the GitHub
     * channel and the token. Network calls begin only after all of them pass, and each failure
     * returns a message telling the user which setting to change.
     */
    override suspend fun execute(input: JsonObject, context: AgentContext): ToolResult {
        val settings = context.settings()
        if (!settings.cloudBuildEnabled) {
            return ToolResultFactory.failure("云端编译未开启。请让用户到「设置 → 云端编译」打开开关并填好仓库与 Token（你也可以调用 open_screen 打开该设置页）。")
        }
        val repoField = settings.cloudRepo
        // A null slug means the field could not be read as owner/repo; a blank field is shown as a
        // placeholder so the message never quotes an empty value.
        val repo = GitHubUrlParser.extractRepoSlug(repoField)
            ?: return ToolResultFactory.failure(
                "「目标仓库」填写有误：`${repoField.ifBlank { "（空）" }}`。要写成 owner/repo，例如 someone/my-app —— 不要带 https:// 、github.com 前缀或 .git 后缀。请让用户在「设置 → 执行与编译」里改好（也可以调用 open_screen 直接把他送过去）。"
            )
        val gh = context.memory
            ?: return ToolResultFactory.failure("云端编译不可用（当前环境没有 GitHub 通道）。")
        if (!gh.hasToken()) {
            return ToolResultFactory.failure("还没有配置 GitHub Token。请让用户在「设置 → 云端编译」里填入有 Actions 权限的令牌。")
        }

        // An explicit workflow argument overrides the settings default, and a null from the parser
        // rejects the value before any request is made.
        val workflowFile = GitHubUrlParser.extractWorkflowFileName(input.stringArg("workflow") ?: settings.cloudWorkflowFile)
            ?: return ToolResultFactory.failure("workflow 要写文件名，例如 dsh-run.yml（不要写 .github/workflows/ 完整路径）。")
        val ref = input.stringArg("ref") ?: settings.cloudRef
        val wait = input.booleanArg("wait", false)
        val collectArtifacts = input.booleanArg("collect_artifacts", true)
        // Out-of-range values are clamped, not rejected: timeout_sec=10 becomes 30, and 5000
        // becomes 3600.
        val timeoutSec = (input.intArg("timeout_sec") ?: settings.cloudPollTimeoutSec).coerceIn(30, 3600)

        val inputs = cloudInputs(input).toMutableMap()

        // 有些模板收 command，有些不收（dsh-build 只收 variant/with_python）。
        // 查不到模板接受哪些参数时，按接受 command 处理。
        val acceptedInputs = runCatching { gh.workflowInputs(repo, workflowFile, ref) }.getOrNull()
        // skipCommand is true only when the declared inputs were fetched and do not include
        // command. If the fetch fails the result is null, so the workflow is treated as accepting
        // command.
        val skipCommand = acceptedInputs != null && "command" !in acceptedInputs
        if (!skipCommand) {
            // 没有 command 就无事可做，直接返回。
            val command = inputs["command"].orEmpty().ifBlank {
                // A missing or blank command ends the call here, before any workspace packing is
                // done.
                return ToolResultFactory.failure("缺少命令。请在 inputs.command 里给出要执行的 shell 命令（例如 `python main.py`、`gcc main.c -o main && ./main`）。")
            }

            // 把工作目录里的源文件一起上传，命令直接引用文件名即可。
            val files = WorkspacePacker.packWorkspace(
                File(context.config.root, context.sessionDir),
                input.stringListArg("files")
            )
            // On Ok the user's command is replaced by the packed upload wrapper, so the workflow
            // receives the files and the command in one input. NoFiles leaves the command
            // unchanged.
            when (files) {
                is app.github.Ok -> inputs["command"] = WorkspacePacker.buildUploadCommand(command, files.packed)
                is TooLarge -> return ToolResultFactory.failure(
                    "工作目录打包后超出云端能接收的长度上限（${files.fileCount} 个文件、压缩前 ${files.rawBytes / 1024} KB，内联后需要 ${files.needChars} 字符，上限 20000）。\n" +
                        "两种办法：① 用 files 参数只挑必要的文件（例如 files=[\"main.py\"]）；② 把关键源码内联进 command（用 heredoc 写文件再执行）。"
                )
                is Failed -> return ToolResultFactory.failure(files.message)
                // 没有可打包的文件 → command 保持原样
                NoFiles.INSTANCE -> kotlin.Unit
            }
        } else if (inputs["command"].orEmpty().isNotBlank()) {
            // 模板不收 command 却传了 command → 报错并说明原因。
            return ToolResultFactory.failure(
                "workflow `$workflowFile` 不接受 `command` 参数（它接受：${acceptedInputs!!.sorted().joinToString("、").ifBlank { "无" }}）。\n" +
                    "要跑任意命令，把 workflow 换成 dsh-run.yml；这个模板有自己的参数，按它的 inputs 传即可 —— 例如构建本项目 APK 用 dsh-build.yml，只需 inputs.variant=debug 或 release。"
            )
        }

        // Every GitHub call below sits inside this try. HTTP status errors and other exceptions
        // become failure results with different prefixes instead of escaping execute.
        return try {
            // 触发前先校验仓库与 workflow 文件是否可用
            val repoProbe = gh.probeRepo(repo)
            if (!repoProbe.ok) {
                return ToolResultFactory.failure(repoProbe.message)
            }
            val workflowProbe = gh.probeWorkflow(repo, workflowFile)
            if (!workflowProbe.ok) {
                return ToolResultFactory.failure("仓库 $repo 的 workflow 不可用：${workflowProbe.message}" +
                    "若模板还没安装，可在「设置 → 执行与编译 → 安装 workflow 模板」里一键安装。")
            }

            // 只传 workflow 声明过的 inputs，其余记为已忽略。
            val filtered = if (acceptedInputs == null) inputs else inputs.filterKeys { it in acceptedInputs }
            // Keys the workflow does not declare are dropped from the dispatch and only reported.
            // For example, inputs {variant, foo} against declared {variant, with_python} sends
            // only variant and ignores foo. When the declared list is unknown, nothing is ignored.
            val ignoredInputs = inputs.keys - filtered.keys

            // 触发前先记住这个 workflow 已有的最新 run
            val knownRunId = runCatching { gh.latestRunId(repo, workflowFile) }.getOrNull()
            // The latest known run id and the trigger time are taken before triggering, so the
            // fallback search can tell the new run apart from older runs of the same workflow.
            val triggeredAt = System.currentTimeMillis()
            // 触发；拿不到 run id 时再按已知 run 和触发时间去找本次的 run
            val runId = gh.findRunRecord(repo, workflowFile, ref, filtered)
            // run is a var because polling replaces it with a fresher record. If no record can be
            // found either way, the result explains why it is missing.
            var run = (if (runId == null) {
                CloudRunHelper.waitForRunRecord(gh, repo, ref, workflowFile, knownRunId, triggeredAt)
            } else {
                runCatching { gh.getRun(repo, runId) }.getOrNull()
            }) ?: return ToolResultFactory.failure(
                CloudRunHelper.describeMissingRun(gh, repo, workflowFile, knownRunId)
            )
            // The run is tracked right after triggering, so cloud_job can follow it even when this
            // call returns without waiting.
            context.cloudAgent?.track(context.sessionDir, run)

            if (!wait) {
                return ToolResultFactory.success(
                    buildString {
                        appendLine("已在云端触发 `$workflowFile`（分支 $ref），**没有阻塞等待**。")
                        appendLine(CloudRunHelper.formatRunRecord(run))
                        appendLine("运行页：https://github.com/$repo/actions/runs/${run.runId}")
                        append("首次构建要下 Gradle 依赖，通常 5～10 分钟。稍后用 cloud_job(action=status) 查进度，action=logs 看日志，action=artifacts 下载产物。")
                    }
                )
            }

            run = CloudRunHelper.pollUntilDone(gh, repo, run, timeoutSec)
            context.cloudAgent?.track(context.sessionDir, run)
            // A timeout returns success, not failure, because the run keeps going in the cloud and
            // can still be queried or cancelled.
            if (run.status != "completed") {
                return ToolResultFactory.success(
                    buildString {
                        appendLine("等待 $timeoutSec 秒后仍未结束，已停止等待（**任务还在云端继续跑**）。")
                        appendLine(CloudRunHelper.formatRunRecord(run))
                        append("稍后用 cloud_job(action=status) 查询结果；如果它跑飞了，用 cloud_job(action=cancel) 取消。")
                    }
                )
            }

            val sb = StringBuilder()
            sb.appendLine(CloudRunHelper.formatRunRecord(run))
            // The note on ignored inputs appears only in the waited result; the non-waiting reply
            // above does not mention them.
            if (ignoredInputs.isNotEmpty()) {
                sb.appendLine("（已忽略该 workflow 不接受的参数：${ignoredInputs.sorted().joinToString("、")}）")
            }

            // The failure log is fetched only for runs that did not succeed. An error while
            // fetching it is swallowed, so the conclusion is still reported.
            val failLog = if (run.conclusion != "success") {
                runCatching { CloudRunHelper.fetchFailureLog(gh, repo, run.runId, 80) }.getOrNull()
            } else {
                null
            }
            if (!failLog.isNullOrBlank()) {
                sb.appendLine()
                sb.appendLine("--- 日志末尾 ---")
                sb.appendLine(failLog)
            }

            var artifact: String? = null
            if (collectArtifacts) {
                // The helper returns null when nothing was downloaded. Otherwise it returns a
                // pair: a text block for the reply, and an optional file whose path becomes the
                // result's artifact.
                val collected = CloudRunHelper.collectArtifacts(gh, repo, run, context)
                if (collected != null) {
                    sb.appendLine()
                    sb.appendLine(collected.first)
                    artifact = collected.second?.path
                } else if (run.conclusion == "success") {
                    // 成功但啥都没下到 ≠ 一切正常：命令大概率没把东西写到 dsh-out/。
                    sb.appendLine()
                    sb.appendLine("云端运行成功，但**没有可下载的产物**。")
                    sb.appendLine("模板只上传 `dsh-out/` 目录（为空时会自动收集 build/dist 等常见目录）。")
                    sb.appendLine("如果命令本该产出文件：把它写到 `dsh-out/` 再跑一次；")
                    sb.append("如果是要构建 Android APK：改用 `dsh-build.yml` —— ")
                    sb.appendLine("`dsh-run.yml` 的环境里没有 JDK / Android SDK，gradle 跑不起来。")
                }
            }

            // Success and failure follow the run's conclusion, not whether artifacts were
            // collected. A successful run with no download passes an empty artifact path.
            if (run.conclusion == "success") {
                ToolResultFactory.successWithArtifact(sb.toString(), artifact.orEmpty())
            } else {
                ToolResultFactory.failure(sb.toString())
            }
        } catch (e: HttpStatusException) {
            ToolResultFactory.failure("云端编译失败：${e.message}")
        } catch (e: Exception) {
            // Falls back to the exception's class name when it has no message, so the reply never
            // ends with a bare prefix.
            ToolResultFactory.failure("云端编译出错：${e.message ?: e::class.simpleName}")
        }
    }

    /** 取 input.inputs 下的全部字符串值 */
    private fun cloudInputs(input: JsonObject): Map<String, String> {
        // If inputs is missing or not a JSON object, the result is an empty map. Entries whose
        // value is an array, an object or JSON null are dropped, and other primitives keep their
        // text content, so true arrives as "true".
        val inputs = runCatching { input["inputs"]?.jsonObject }.getOrNull() ?: return emptyMap()
        return inputs.mapNotNull { (k, v) ->
            k to ((v as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null)
        }.toMap()
    }
}
