/*
 * Sums byte lengths of every file under root, holding the store lock.
 */
package app.storage

import kotlinx.coroutines.sync.withLock

/** 工作空间总大小（字节）。 */
suspend fun WorkspaceFiles.computeTotalSize(): Long = store.withLock {
    var size = 0L
    if (root.exists()) root.walkTopDown().forEach { if (it.isFile) size += it.length() }
    size
}
