package app.storage

import kotlinx.coroutines.sync.withLock

class DeleteTreeJob(
    private val storage: WorkspaceFiles,
    private val path: String,
) {
    suspend operator fun invoke(): Boolean = storage.store.withLock {
        WorkspaceFiles.migrateLegacyLayout(storage)
        val target = storage.resolveFile(path) ?: return@withLock false
        // Refuses to delete the workspace root itself. target is canonical, so the root is
        // compared in its canonical form too.
        if (target == storage.root.canonicalFile) return@withLock false
        runCatching {
            // Bottom-up order empties directories before deleting them; a file already gone counts
            // as deleted, and every file is still attempted after a failure.
            target.walkBottomUp().fold(true) { allDeleted, file ->
                (file.delete() || !file.exists()) && allDeleted
            }
        }.getOrDefault(false)
    }
}
