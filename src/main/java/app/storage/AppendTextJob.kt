/*
 * Appends text to a workspace file while holding the storage lock, creating the file if absent,
 * and returns its FileInfo. Null means the path did not resolve, old content was unreadable, a
 * limit was hit or the write failed.
 */
package app.storage

import kotlinx.coroutines.sync.withLock

class AppendTextJob(
    private val storage: WorkspaceFiles,
    private val path: String,
    private val text: String,
) {
    suspend operator fun invoke(): FileInfo? = storage.store.withLock {
        WorkspaceFiles.migrateLegacyLayout(storage)
        val target = storage.resolveFile(path) ?: return@withLock null
        // An unreadable existing file is left untouched and the append yields no result.
        val previous = if (target.isFile) runCatching { target.readText() }.getOrElse { return@withLock null } else ""
        val next = previous + text
        // The combined content is capped at 262,144 UTF-8 bytes, so a 262,100-byte file plus 50
        // bytes of text is refused.
        if (next.toByteArray().size > 262_144L) return@withLock null
        if (!WorkspaceFiles.withinQuota(storage, next.toByteArray().size.toLong(), previous.toByteArray().size.toLong())) return@withLock null

        val result = runCatching {
            target.parentFile?.mkdirs()
            target.writeText(next)
            WorkspaceFiles.describe(storage, target)
        }
        result.getOrNull()
    }
}
