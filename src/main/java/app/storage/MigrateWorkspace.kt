/*
 * Moves workspace files from root into a new directory under the store lock, then switches root
 * there and prunes emptied old directories.
 */
package app.storage

import kotlinx.coroutines.sync.withLock
import java.io.File

/** 迁移工作空间目录，返回搬走的文件数（目录相同返回 0）；目标不可写返回 -1。 */
suspend fun WorkspaceFiles.migrateWorkspace(newDir: File): Int = store.withLock {
    // Same absolute path means nothing to move; returns 0 without touching root.
    if (newDir.absolutePath == root.absolutePath) return@withLock 0
    if (!WorkspaceFiles.isWritable(this, newDir)) {
        "目标目录不可写，保持当前位置：${newDir.absolutePath}"
        return@withLock -1
    }
    val old = root
    var moved = 0
    // 搬迁中途出错时保留已搬走的文件数，仍切换到新目录
    if (old.exists()) runCatching {
        old.walkTopDown()
            .onEnter { it.canonicalPath.startsWith(old.canonicalPath) }
            .filter { it.isFile }
            .forEach { file ->
                val target = File(newDir, file.relativeTo(old).path)
                // Existing targets are skipped, not overwritten, so their source files stay under
                // the old root.
                if (target.exists()) return@forEach
                if (WorkspaceFiles.moveFile(file, target, false)) moved++
            }
    }.exceptionOrNull()
    root = newDir
    newDir.mkdirs()
    WorkspaceFiles.deleteEmptyDirs(old)
    "工作空间已迁移到 ${newDir.absolutePath}，搬迁 $moved 个文件"
    moved
}
