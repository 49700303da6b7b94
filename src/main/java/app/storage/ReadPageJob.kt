/*
 * Reads a workspace file as UTF-8 text under the store lock, after running legacy migration,
 * capping it to sizeLimit characters.
 */
package app.storage

import kotlinx.coroutines.sync.withLock

/** 读取文件；不存在或不是文件时返回 null；超过 256KB 时只读取前 256KB。 */
suspend fun WorkspaceFiles.readPage(path: String, sizeLimit: Int): String? = store.withLock {
    WorkspaceFiles.migrateLegacyLayout(this)
    val file = findFile(path) ?: return@withLock null
    if (!file.isFile) return@withLock null
    // Any IO failure yields null.
    runCatching {
        if (file.length() <= 262144L) {
            file.readText(Charsets.UTF_8).take(sizeLimit)
        } else {
            val buf = ByteArray(262144)
            var read = 0
            file.inputStream().use { stream ->
                while (read < buf.size) {
                    val count = stream.read(buf, read, buf.size - read)
                    if (count <= 0) break
                    read += count
                }
            }
            String(buf, 0, read, Charsets.UTF_8).take(sizeLimit)
        }
    }.onFailure { "读取 $path 失败" }.getOrNull()
}
