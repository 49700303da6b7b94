package app.storage

/**
 * One file or directory of the workspace: [path] is relative to the workspace root and uses '/';
 * [size] is the byte count of a file (0 for a directory).
 */
data class FileInfo(
    val size: Long,
    val lastModified: Long,
    val path: String,
    val isDir: Boolean,
)
