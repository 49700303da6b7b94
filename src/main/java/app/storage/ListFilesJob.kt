/*
 * Lists the non-hidden direct children of a workspace directory as FileInfo, newest modification
 * first, under the storage lock. Paths that don't resolve or aren't directories give an empty
 * list.
 */
package app.storage

import kotlinx.coroutines.sync.withLock

class ListFilesJob(
    private val storage: WorkspaceFiles,
    private val path: String,
) {
    suspend operator fun invoke(): List<FileInfo> = storage.store.withLock {
        WorkspaceFiles.migrateLegacyLayout(storage)
        val directory = storage.resolveFile(path) ?: return@withLock emptyList()
        if (!directory.isDirectory) return@withLock emptyList()
        directory.listFiles()
            ?.filterNot { it.name.startsWith(".") }
            ?.sortedByDescending { file -> file.lastModified() }
            ?.map { file -> WorkspaceFiles.describe(storage, file) }
            ?: emptyList()
    }
}
