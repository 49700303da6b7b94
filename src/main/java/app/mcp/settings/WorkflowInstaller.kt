/*
 * Copies two bundled workflow templates into a GitHub repository and returns a multi-line report.
 * install parses the slug again and probes the repo. Then, for each template, it reads the asset
 * as UTF-8 and commits it to its path on the given branch.
 */
package app.mcp.settings

import android.content.res.AssetManager
import app.github.GitHubUrlParser
import app.github.commitWorkflow
import app.github.probeRepo
import app.sync.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 把内置的两份工作流模板写进用户仓库的 .github/workflows/。
 */
internal object WorkflowInstaller {

    /** 返回完整结果字符串（逐文件 + 说明）。 */
    suspend fun install(
        repo: String,
        container: AppContainer,
        assets: AssetManager,
        branch: String,
    ): String = run {
        // Parsed again because install accepts any string; a null slug returns the format hint.
        val slug = GitHubUrlParser.extractRepoSlug(repo)
            ?: return@run "「目标仓库」要写成 owner/repo，例如 example-user/example-repo。"

        // A thrown probe error and a probe that is not ok both end the run with a message, before
        // anything is committed.
        val probe = runCatching { withContext(Dispatchers.IO) { probeRepo(slug, container.github) } }
            .getOrElse { return@run "检查仓库失败：${it.message ?: "未知原因"}" }
        if (!probe.ok) return@run probe.message

        val targets = listOf(
            Pair(
                "cloud/dsh-run.yml",
                ".github/workflows/dsh-run.yml",
            ),
            Pair(
                "cloud/dsh-build.yml",
                ".github/workflows/dsh-build.yml",
            ),
        )

        val results = mutableListOf<String>()
        for ((asset, path) in targets) {
            // A read failure ends the whole install and drops the per-file lines gathered so far,
            // even for a file already committed.
            val content = runCatching {
                assets.open(asset).bufferedReader(Charsets.UTF_8).use { it.readText() }
            }.getOrElse { return@run "读取内置模板失败：${it.message}" }

            // Commit failures do not stop the loop: true gives ✓, false gives 写入被拒绝, and an
            // exception gives its message.
            val committed = runCatching {
                withContext(Dispatchers.IO) { commitWorkflow(slug, container.github, path, branch, content) }
            }
            committed.onSuccess { created ->
                results += if (created) "✓ $path" else "✗ $path（写入被拒绝）"
            }.onFailure { e ->
                results += "✗ $path：${e.message ?: "未知原因"}"
            }
        }
        // Example: first file committed, second refused gives two lines and then the indexing
        // note.
        results.joinToString("\n") +
            "\n提交后需要几秒到十几秒 GitHub 才会索引新 workflow，之后即可触发。"
    }
}
