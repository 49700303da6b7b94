package app.storage

import java.io.File

/** Holder of the WorkspaceFiles constants' companion; it has no members of its own. */
class WorkspaceFilesCompanion

/**
 * onEnter predicate of the workspace walks: skips hidden and tool directories below the root
 * and never leaves the root (e.g. through a symbolic link). [kind] tells the walks apart: 0 for
 * the legacy-layout migration, 1 for the file search.
 */
class WalkFilter(private val files: WorkspaceFiles, private val kind: Int) : (File) -> Boolean {
    override fun invoke(dir: File): Boolean {
        // The root is always entered, even if its own name starts with '.'.
        if (dir == files.root) return true
        if (dir.name.startsWith(".")) return false
        // Canonical paths resolve symbolic links, so a link leading outside fails the prefix test.
        // The added separator keeps "/ws2" from passing as inside "/ws".
        val rootCanon = files.root.canonicalPath
        val canon = dir.canonicalPath
        return canon == rootCanon || canon.startsWith(rootCanon + File.separator)
    }
}

/** Keeps directories other than [root]; [kind] is always 0. */
class DirPruneFilter(private val root: File, private val kind: Int) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isDirectory && file != root
}
