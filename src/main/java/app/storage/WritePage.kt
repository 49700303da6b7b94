/*
 * Checks size and quota, then writes content through a sibling .tmp file moved over the target,
 * under the store lock.
 */
package app.storage

import kotlinx.coroutines.sync.withLock
import java.io.File

/** 写入文件（自动创建父目录，覆盖）；目标是目录、内容超过 256KB 或配额不足时返回 null。 */
suspend fun WorkspaceFiles.writePage(path: String, content: String): FileInfo? = store.withLock {
    WorkspaceFiles.migrateLegacyLayout(this)
    val file = resolveFile(path) ?: return@withLock null
    if (file.isDirectory) return@withLock null
    val bytes = content.toByteArray()
    // The 262144 limit counts encoded UTF-8 bytes, not characters.
    if (bytes.size > 262144) return@withLock null
    // Existing file length goes to withinQuota alongside the new size; a missing file counts as 0.
    val existing = if (file.exists()) file.length() else 0L
    if (!WorkspaceFiles.withinQuota(this, bytes.size.toLong(), existing)) return@withLock null
    runCatching {
        file.parentFile?.mkdirs()
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.outputStream().use { it.write(bytes) }
        WorkspaceFiles.moveFile(tmp, file, true)
        WorkspaceFiles.describe(this, file)
    }.onFailure { "写入 $path 失败" }.getOrNull()
}
