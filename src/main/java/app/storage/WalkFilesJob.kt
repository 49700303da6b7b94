package app.storage

import kotlinx.coroutines.sync.withLock
import java.io.File

class WalkFilesJob(
    private val storage: WorkspaceFiles,
    private val path: String,
) {
    suspend operator fun invoke(): List<String> = storage.mutex.withLock {
        storage.migrateLegacyLayout()
        val dir = storage.resolveFile(path) ?: return@withLock emptyList()
        if (!dir.isDirectory) return@withLock emptyList()
        // Hidden subdirectories are skipped and at most 400 files are reported.
        dir.walkTopDown()
            .onEnter { entered -> entered == dir || !entered.name.startsWith(".") }
            .filter { it.isFile }
            .take(400)
            .map { file -> file.relativeTo(storage.root).path }
            .map { relativePath -> relativePath.replace(File.separatorChar, '/') }
            .toList()
    }
}
