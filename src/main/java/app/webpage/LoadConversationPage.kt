/*
 * Builds a preview site for the current conversation and reports the outcome through Compose
 * state. resolveEntry picks an entry HTML page and base directory from the conversation's working
 * directory and the already loaded file list. loadConversationPage hands that pair to
 * SiteBuilder.buildEntry, stores report.ok, keeps a short report excerpt and bumps a counter.
 * LoadConversationPage wraps the same call as a suspend function of CoroutineScope so it can be
 * launched directly.
 */
package app.webpage

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.build.SiteBuilder
import app.storage.FileInfo
import app.storage.WorkspacePaths.isNestedPath
import app.storage.WorkspaceFiles
import app.sync.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// ====================== 核心逻辑：站点构建 ======================
private fun resolveEntry(
    convPath: String,
    entries: List<FileInfo>,
): Pair<String, String> {
    // Whitespace and then slashes are trimmed, so " /docs/ " becomes "docs"; an empty result skips
    // the directory search.
    val base = convPath.trim().trim('/')
    // 1) 优先：base/index.html
    if (base.isNotEmpty()) {
        val prefix = "$base/"
        val siblings = entries.filter { it.path.startsWith(prefix) }
        // Keeps only files whose path below base is not nested according to isNestedPath.
        val direct = siblings.filter { f -> !isNestedPath(f.path.removePrefix(prefix)) }
        // An index.html directly inside base wins and is returned relative to base.
        direct.firstOrNull { it.path == "${prefix}index.html" }?.let { return Pair("index.html", base) }
        // Otherwise the first direct .html file in list order is used, matched case-insensitively;
        // "docs/About.HTML" gives ("About.HTML", "docs").
        direct.firstOrNull { it.path.endsWith(".html", ignoreCase = true) }?.let {
            val rel = it.path.removePrefix(prefix)
            return Pair(rel, base)
        }
    }
    // 2) 退化：全局 index.html
    entries.firstOrNull { it.path == "index.html" }?.let { return Pair("index.html", "") }
    // Root-level fallbacks return an empty base directory.
    entries.firstOrNull { it.path.endsWith(".html", ignoreCase = true) && !isNestedPath(it.path) }?.let {
        return Pair(it.path, "")
    }
    // When nothing matched, index.html under base is returned even though the list held no such
    // file; an empty working directory yields ("index.html", "").
    return Pair("index.html", base)
}

suspend fun loadConversationPage(
    appContainer: AppContainer,
    repository: WorkspaceFiles,
    loadingState: MutableState<Boolean>,
    contentState: MutableState<String?>,
    entriesState: MutableState<List<FileInfo>>,
    resultState: MutableState<Boolean?>,
    counterState: MutableIntState,
) {
    // The previous preview is cleared at the start, so it disappears as soon as loading begins.
    loadingState.value = true
    contentState.value = null

    // 1) 获取会话 base 目录
    val entries = entriesState.value
    // A missing conversation or working directory becomes an empty string, so only the root-level
    // choices apply.
    val conv = appContainer.chatAgent.conversation.value?.workingDirectory.orEmpty()
    // Entries come from entriesState as last loaded; the workspace is not listed again here.
    val (entryPath, baseDir) = resolveEntry(conv, entries)

    // 2) 构建站点
    val report = SiteBuilder.buildEntry(repository, entryPath, null, null, baseDir)
    resultState.value = report.ok

    // 3) 构建报告内容预览（前 7 行）
    contentState.value = report.render().lineSequence()
        .filter { it.isNotBlank() }
        .take(7).joinToString("\n")

    loadingState.value = false
    // The counter is incremented once per completed build, after loading is cleared.
    counterState.intValue += 1
}

/** Launchable form of [loadConversationPage], as the workspace screen starts it. */
class LoadConversationPage @JvmOverloads constructor(
    private val appContainer: AppContainer,
    private val repository: WorkspaceFiles,
    private val loadingState: MutableState<Boolean>,
    private val contentState: MutableState<String?>,
    private val entriesState: MutableState<List<FileInfo>>,
    private val resultState: MutableState<Boolean?>,
    private val counterState: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadConversationPage(
        appContainer, repository, loadingState, contentState, entriesState, resultState, counterState,
    )
}
