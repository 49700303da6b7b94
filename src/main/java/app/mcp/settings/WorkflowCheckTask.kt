/*
 * Checks the repository, workflow and token inputs held in Compose state, and writes the first
 * problem into status. When all inputs are valid, it stores the token and queries the repo, then
 * the workflow, on the IO dispatcher, and shows the combined message or the error. SettingsJob
 * wraps this call as a suspend function of a scope.
 */
package app.mcp.settings

import androidx.compose.runtime.MutableState
import app.credentials.SecureKeyStore
import app.github.GitHubUrlParser
import app.github.fetchRepoInfo
import app.github.workflowStatusCheck
import app.sync.AppContainer
import com.jalraren.domain.model.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun workflowCheckTask(
    container: AppContainer,
    status: MutableState<String?>,
    repoInput: MutableState<String>,
    settings: AppSettings,
    workflowInput: MutableState<String>,
    token: MutableState<String>,
) {
    status.value = "检查中…"
    // A blank field falls back to the saved setting; for example, an empty repo field uses
    // settings.cloudRepo.
    val slug = GitHubUrlParser.extractRepoSlug(
        repoInput.value.trim().ifBlank { settings.cloudRepo },
    )
    val file = GitHubUrlParser.extractWorkflowFileName(
        workflowInput.value.trim().ifBlank { settings.cloudWorkflowFile },
    )
    // The checks run in this order, so only the first failing one is reported.
    if (slug == null) {
        status.value = "「目标仓库」要写成 owner/repo，例如 example-user/example-repo —— 不要带 https:// 、github.com 前缀或 .git 后缀。"
    } else if (token.value.isBlank()) {
        status.value = "先填 GitHub 令牌。"
    } else if (file == null) {
        status.value = "「默认 workflow」要写文件名，例如 dsh-run.yml，不要写 .github/workflows/ 完整路径。"
    } else {
        val tokenVal = token.value.trim()
        // The trimmed token is saved before the network check, even if that check later fails.
        container.credentialStore.write(SecureKeyStore.prefKey("cloud", "githubToken"), tokenVal)
        val workflowToken = container.github
        // Any exception thrown here becomes the failure message in status instead of propagating.
        runCatching {
            val repo = withContext(Dispatchers.IO) { fetchRepoInfo(slug, workflowToken) }
            // A failed repo lookup stops here, so the workflow is not queried.
            if (!repo.ok) {
                repo.message
            } else {
                val wf = withContext(Dispatchers.IO) { workflowStatusCheck(slug, file, workflowToken) }
                "${repo.message}\n${wf.message}"
            }
        }
            .onSuccess { status.value = it }
            .onFailure { e ->
                status.value = "检查失败：${e.message ?: "未知原因"}"
            }
    }
}

/** The check job SaveRepoAction launches: runs [workflowCheckTask] with these arguments. */
internal class SettingsJob(
    private val container: AppContainer,
    private val status: MutableState<String?>,
    private val repoInput: MutableState<String>,
    private val settings: AppSettings,
    private val workflowInput: MutableState<String>,
    private val token: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the check runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        workflowCheckTask(container, status, repoInput, settings, workflowInput, token)
    }
}
