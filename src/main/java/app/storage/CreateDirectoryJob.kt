/*
 * Creates a workspace directory and its parents under the storage lock. It returns true when the
 * directory already existed, and false for an unresolvable path or an error.
 */
package app.storage

import kotlinx.coroutines.sync.withLock

class CreateDirectoryJob(
    private val storage: WorkspaceFiles,
    private val path: String,
) {
    suspend operator fun invoke(): Boolean = storage.store.withLock {
        WorkspaceFiles.migrateLegacyLayout(storage)
        val directory = storage.resolveFile(path) ?: return@withLock false
        runCatching { directory.mkdirs() || directory.isDirectory }.getOrDefault(false)
    }
}
