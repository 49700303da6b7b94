/*
 * Lists the names of the visible subdirectories of the workspace's progress directory, sorted
 * alphabetically, while holding the storage lock.
 */
package app.storage

import kotlinx.coroutines.sync.withLock

class ListDirectoriesJob(private val storage: WorkspaceFiles) {

    suspend operator fun invoke(): List<String> = storage.store.withLock {
        WorkspaceFiles.migrateLegacyLayout(storage)
        val directoryName = "progress"
        val directory = if (directoryName.isBlank()) {
            storage.root
        } else {
            storage.resolveFile(directoryName)
        }?.takeIf { candidate -> candidate.isDirectory } ?: return@withLock emptyList()

        // listFiles returns null on an I/O error, and that case also becomes an empty list.
        val entries = directory.listFiles()
            ?.filter { file -> file.isDirectory }
            ?.filterNot { file -> file.name.startsWith(".") }
            ?.map { file -> file.name }
            ?.sorted()
            ?: emptyList()
        entries
    }
}
