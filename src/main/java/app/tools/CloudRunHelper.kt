/*
 * Drives GitHub Actions workflow runs for the agent: it finds the run a trigger produced, polls it
 * until it completes or a deadline passes, unpacks its artifacts into the session directory,
 * fetches a failed job's log tail, and renders runs and jobs as Chinese text. The run-based
 * functions take a CloudRunRecord, which waitForRunRecord can supply, and describeMissingRun
 * explains the case where no run was found. Most network errors are caught with runCatching and
 * turned into null or empty results rather than thrown.
 */
package app.tools

import app.agent.tool.AgentContext
import app.github.ArtifactInfo
import app.github.ArtifactLister
import app.github.GitHubClient
import app.github.JobInfo
import app.github.RecentRunLister
import app.github.RunFinder
import com.jalraren.domain.agent.cloud.CloudRunRecord
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** GitHub Actions 工作流任务的底层助手函数（status 拼装、artifact 下载、job log 拉取、轮询等）。 */
@Suppress("UNCHECKED_CAST")
object CloudRunHelper {

    @JvmStatic
    suspend fun waitForRunRecord(
        api: GitHubClient,
        repo: String,
        branch: String,
        workflowFile: String,
        baseRunId: Long?,
        triggerTime: Long,
    ): CloudRunRecord? {
        // Makes up to 8 lookups with 2.5 s between them and no wait after the last, so about 17.5
        // s of delay passes before it gives up.
        repeat(8) { i ->
            val run = runCatching {
                // RunFinder is cast to a suspend block and run on the IO dispatcher; any exception
                // becomes null, which looks the same as a run not yet visible.
                withContext(
                    Dispatchers.IO,
                    RunFinder(
                        repo, workflowFile, api, branch,
                        triggerTime, baseRunId, null,
                    ) as suspend CoroutineScope.() -> CloudRunRecord?,
                )
            }.getOrNull()
            if (run != null) return run
            if (i < 7) {
                kotlinx.coroutines.delay(2500L)
            }
        }
        return null
    }

    @JvmStatic
    suspend fun pollUntilDone(
        api: GitHubClient,
        repo: String,
        run: CloudRunRecord,
        timeoutSeconds: Int,
    ): CloudRunRecord {
        var current = run
        // For example, timeoutSeconds = 600 gives a deadline 600000 ms away. A run that is already
        // completed returns at once with no fetch. Because the loop sleeps 60 s after the check,
        // it can run up to a minute past the deadline.
        val deadline = System.currentTimeMillis() + timeoutSeconds * 1000L
        while (current.status != "completed" && System.currentTimeMillis() < deadline) {
            kotlinx.coroutines.delay(60000L)
            val refreshed = runCatching {
                api.fetchRun(repo, current.runId)
            }.getOrNull()
            // A failed refresh keeps the previous record, so polling carries on from the last
            // known state.
            if (refreshed != null) current = refreshed
        }
        return current
    }

    @JvmStatic
    suspend fun collectArtifacts(
        api: GitHubClient,
        repo: String,
        run: CloudRunRecord,
        context: AgentContext,
    ): Pair<String, File?>? {
        // Listing is not wrapped in runCatching, so its failure reaches the caller; an empty list
        // returns null instead of text.
        val artifacts = withContext(Dispatchers.IO, ArtifactLister(api, repo, run.runId, null) as suspend CoroutineScope.() -> List<ArtifactInfo>)
        if (artifacts.isEmpty()) return null
        // Every artifact is unpacked into root/sessionDir/artifacts, so a file with the same name
        // in a later artifact replaces the earlier one.
        val sessionDir = File(File(context.config.root, context.sessionDir), "artifacts")
        val sb = StringBuilder("产物：\n")
        var firstFile: File? = null
        withContext(Dispatchers.IO) {
            for (artifact in artifacts) {
                // 超过单个 artifact 的大小上限时跳过下载
                if (artifact.sizeInBytes > MAX_ARTIFACT_SIZE_BYTES) {
                    // Sizes use integer division, so 73400320 bytes shows as 70MB.
                    sb.append("- ${artifact.name}（${artifact.sizeInBytes / 1024 / 1024}MB）" +
                        "产物过大，已跳过下载（上限 ${MAX_ARTIFACT_SIZE_BYTES / 1024 / 1024}MB）。\n" +
                        "  可在 GitHub Actions 页面手动下载到本地。\n")
                    continue
                }
                // An artifact whose download returns null is skipped and gets no line in the text.
                val zipFile = api.downloadArtifact(repo, artifact.id, sessionDir) ?: continue
                runCatching {
                    val files = extractZip(zipFile, sessionDir)
                    // The zip is deleted only after extraction succeeds; if extraction throws, it
                    // stays on disk.
                    zipFile.delete()
                    files.forEach { f ->
                        if (firstFile == null) firstFile = f
                        sb.append("- ${f.name}（${f.length()}B）\n")
                    }
                }.onFailure { sb.append("- ${artifact.name}（解压失败：${it.message}）\n") }
            }
        }
        return Pair(sb.toString(), firstFile)
    }

    /**
     * 拉取失败 job 的日志。
     * 取第一个 conclusion=failure 的 job，没找到用最后一个 job。
     * 失败时返回 null。
     */
    @JvmStatic
    suspend fun fetchFailureLog(api: GitHubClient, repo: String, runId: Long, limit: Int): String? {
        // If the job list cannot be fetched, the result is null.
        val jobs = runCatching {
            api.listJobs(repo, runId)
        }.getOrNull() ?: return null
        // 优先找 failure，没有就最后一个
        val targetJob = jobs.asSequence()
            .filter { it.conclusion == "failure" }
            .firstOrNull()
            ?: jobs.lastOrNull()
            ?: return null
        return runCatching {
            api.jobLogTail(repo, targetJob.id, limit)
        }.getOrNull()
    }

    private fun extractZip(zipFile: File, destDir: File): List<File> {
        val extracted = mutableListOf<File>()
        // Canonical paths resolve ".." segments before the containment check below.
        val canonicalDest = destDir.canonicalFile
        java.util.zip.ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                // An entry such as "../x" resolves outside destDir and is skipped. The separator
                // suffix in the check stops a sibling directory such as "artifacts2" from passing
                // the prefix test.
                val outFile = File(destDir, entry.name).canonicalFile
                // 跳过解压目标目录之外的条目
                if (!outFile.path.startsWith(canonicalDest.path + File.separator)
                    && outFile.path != canonicalDest.path
                ) {
                    zis.closeEntry()
                    entry = zis.nextEntry
                    continue
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, because ZipInputStream reports
                    // end of stream at entry boundaries.
                    FileOutputStream(outFile).use { zis.copyTo(it) }
                    // Only regular files are returned; directories are created but not listed.
                    extracted.add(outFile)
                }
                zis.closeEntry()
                entry = zis.nextEntry
            }
        }
        return extracted
    }

    /**
     * Steps whose conclusion is not success, failure or skipped, such as unfinished ones, get the
     * ellipsis mark.
     */
    internal fun formatJobs(jobs: List<JobInfo>): String {
        if (jobs.isEmpty()) return "（没有 job 信息）"
        val sb = StringBuilder("步骤：\n")
        jobs.forEach { job ->
            val state = job.conclusion.ifBlank { job.status }
            sb.append("- ${job.name}：$state\n")
            job.steps.forEach { step ->
                val mark = when (step.conclusion) {
                    "success" -> "✓"
                    "failure" -> "✗"
                    "skipped" -> "–"
                    else -> "…"
                }
                sb.append("    $mark ${step.name}\n")
            }
        }
        return sb.toString()
    }

    /**
     * 当轮询超时仍找不到新记录时，列出该 workflow 最近几条 run，给出"已触发但没找到"的诊断。
     */
    @JvmStatic
    suspend fun describeMissingRun(
        api: GitHubClient,
        repo: String,
        workflowFile: String,
        baseRunId: Long?,
    ): String {
        val recent = runCatching {
            withContext(Dispatchers.IO) {
                RecentRunLister.listRecent(repo, workflowFile, api, 5)
            }
        }.getOrDefault(emptyList())
        // Listing errors also give an empty list, so this message appears both when no runs exist
        // and when the lookup failed.
        if (recent.isEmpty()) {
            // 该 workflow 暂无任何运行记录
            return "该 workflow 下**没有任何运行记录**，说明触发请求虽然被接受，但运行没有建立。" +
                "常见原因：workflow 的 `on: workflow_dispatch` 与请求的 inputs 不匹配，或该 workflow 被停用。"
        }
        // A null baseRunId prints as 未知.
        val sb = StringBuilder("该 workflow 最近的运行（触发前基线 run id = ${baseRunId ?: "未知"}）：\n")
        recent.forEach { r ->
            sb.append("  · #${r.runId} 分支=${r.ref} 状态=${r.status}")
            if (r.conclusion.isNotBlank()) sb.append("/${r.conclusion}")
            // startedAt is treated as epoch milliseconds. A value of 0 or less means it is
            // unknown.
            val tsStr = if (r.startedAt <= 0L) "时间未知" else
                java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.US)
                    .format(java.util.Date(r.startedAt))
            // The timestamp is formatted in the JVM's default time zone.
            sb.append(" $tsStr\n")
        }
        return "已触发 ${workflowFile}，但没能定位到对应的运行记录。\n" +
            sb.toString() +
            "可以用 cloud_job(action=status) 查看该 workflow 最近一次的状态。"
    }

    internal fun formatRunRecord(run: CloudRunRecord): String {
        val sb = StringBuilder()
        sb.append("运行 #${run.runId}")
        if (run.workflow.isNotBlank()) sb.append("（${run.workflow}）")
        sb.append("\n状态：")
        sb.append(
            when {
                // Any status other than "completed" counts as unfinished, and a blank status is
                // shown as queued.
                run.status != "completed" -> {
                    val st = run.status.ifBlank { "排队中" }
                    "$st（未结束）"
                }
                // For completed runs, any conclusion other than these three, including a blank
                // one, takes the failure branch.
                run.conclusion == "success" -> "成功 ✅"
                run.conclusion == "cancelled" -> "已取消"
                run.conclusion == "timed_out" -> "超时"
                else -> "失败 ❌（${run.conclusion.ifBlank { "未知原因" }}）"
            }
        )
        sb.append('\n')
        if (run.ref.isNotBlank()) sb.append("分支：${run.ref}\n")
        if (run.htmlUrl.isNotBlank()) sb.append("链接：${run.htmlUrl}\n")
        return sb.toString()
    }

    /**
     * These are the cloud_job action names, including the status action that describeMissingRun's
     * message suggests.
     */
    val ALLOWED_ACTIONS: Set<String> = setOf("status", "logs", "artifacts", "cancel")

    /** Largest artifact downloaded into the workspace; bigger ones are listed but skipped. */
    const val MAX_ARTIFACT_SIZE_BYTES: Long = 50L * 1024 * 1024
}
