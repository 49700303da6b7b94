package app.storage

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File

/** Every file under [path] (recursive walk, hidden directories skipped), on the workspace dispatcher. */
suspend fun WorkspaceFiles.listTree(path: String): List<FileInfo> =
    withContext(context) { WalkFilesJob(this@listTree, path)() }

class WalkFilesJob(
    private val storage: WorkspaceFiles,
    private val path: String,
) {
    suspend operator fun invoke(): List<FileInfo> = storage.store.withLock {
        WorkspaceFiles.migrateLegacyLayout(storage)
        val dir = storage.resolveFile(path) ?: return@withLock emptyList()
        if (!dir.isDirectory) return@withLock emptyList()
        // Hidden subdirectories are skipped and at most 400 files are reported.
        dir.walkTopDown()
            .onEnter { entered -> entered == dir || !entered.name.startsWith(".") }
            .filter { it.isFile }
            .take(400)
            .map { file -> WorkspaceFiles.describe(storage, file) }
            .map { info -> info.copy(path = info.path.replace(File.separatorChar, '/')) }
            .toList()
    }
}
