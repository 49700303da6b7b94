/*
 * Moves a workspace file or directory to a new path under the storage lock. It refuses when either
 * path fails to resolve, the source is missing or the destination already exists.
 */
package app.storage

import kotlinx.coroutines.sync.withLock

class RenameFileJob(
    private val storage: WorkspaceFiles,
    private val from: String,
    private val to: String,
) {
    suspend operator fun invoke(): Boolean = storage.store.withLock {
        WorkspaceFiles.migrateLegacyLayout(storage)
        val source = storage.resolveFile(from) ?: return@withLock false
        if (!source.exists()) return@withLock false
        val destination = storage.resolveFile(to) ?: return@withLock false
        if (destination.exists()) return@withLock false
        // Parent directories are created first so a destination in a new nested folder can be
        // reached.
        destination.parentFile?.mkdirs()
        WorkspaceFiles.moveFile(source, destination, false)
    }
}
