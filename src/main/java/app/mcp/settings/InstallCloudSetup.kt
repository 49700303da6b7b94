/*
 * Validates the cloud setup inputs, saves the GitHub token and installs the workflow files,
 * reporting each stage through the status state. installCloudSetup falls back to the saved repo in
 * settings when the repo field is blank, and to "main" for the branch. It stops with a message
 * when the slug cannot be parsed or no token is typed or stored, then runs
 * WorkflowInstaller.install on the IO dispatcher and shows its text. InstallCloudSetup wraps the
 * same arguments as a suspend lambda the settings screen launches.
 */
package app.mcp.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.github.GitHubUrlParser
import app.credentials.SecureKeyStore
import app.sync.AppContainer
import com.jalraren.domain.model.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun installCloudSetup(
    container: AppContainer,
    context: Context,
    status: MutableState<String>,
    repoState: MutableState<String>,
    settings: AppSettings,
    branchState: MutableState<String>,
    tokenState: MutableState<String>,
) {
    status.value = "安装中…"
    val typedSlug = repoState.value.trim()
    // Parses the typed text if any, otherwise settings.cloudRepo; a null slug from either ends the
    // run below.
    val slug = GitHubUrlParser.extractRepoSlug(typedSlug.ifBlank { settings.cloudRepo })
    val branch = branchState.value.trim().ifBlank { "main" }
    if (slug == null) {
        status.value = "「目标仓库」要写成 owner/repo，例如 example-user/example-repo" +
            " —— 不要带 https:// 、github.com 前缀或 .git 后缀。"
        return
    }
    val keyStore = container.credentialStore
    val typed = tokenState.value
    // A blank field is accepted only when a non-blank token is already stored under the same cloud
    // key.
    if (typed.isBlank() && keyStore.read(SecureKeyStore.prefKey("cloud", "githubToken")).isNullOrBlank()) {
        status.value = "先填 GitHub 令牌。"
        return
    }
    if (typed.isNotBlank()) {
        // Only a typed token is written, trimmed; otherwise the stored one is left as it is.
        keyStore.write(SecureKeyStore.prefKey("cloud", "githubToken"), typed.trim())
    }
    // Whatever string install returns, success or failure, becomes the final status.
    val result = withContext(Dispatchers.IO) {
        WorkflowInstaller.install(slug, container, context.assets, branch)
    }
    status.value = result
}

/** The install job the settings screen launches: runs [installCloudSetup] with these arguments. */
internal class InstallCloudSetup(
    private val container: AppContainer,
    private val context: Context,
    private val status: MutableState<String>,
    private val repoState: MutableState<String>,
    private val settings: AppSettings,
    private val branchState: MutableState<String>,
    private val tokenState: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        installCloudSetup(container, context, status, repoState, settings, branchState, tokenState)
    }
}
