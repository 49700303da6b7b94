package app.storage

/**
 * Path arithmetic for workspace paths. Every path handed out is relative to the workspace root,
 * uses '/' and has no leading or trailing slash; "" is the root itself.
 */
object WorkspacePaths {

    /**
     * Resolves [input] against the session directory [base]: a relative input is joined to
     * [base], an absolute one must lie under [root]. Returns the root-relative path, or null when
     * the result would leave the workspace.
     */
    @JvmStatic
    fun resolve(input: String, base: String, root: String): String? {
        // Backslashes become '/', so "src\\a.js" resolves the same as "src/a.js".
        val raw = input.trim().replace('\\', '/')
        val rootPath = root.trim().replace('\\', '/').trimEnd('/')
        val joined = when {
            // The non-empty check matters: with an empty root, "$rootPath/" would be "/" and every
            // absolute path would count as inside the workspace. For root "/d/ws",
            // "/d/ws/src/a.js" becomes "/src/a.js" and normalizes to "src/a.js".
            rootPath.isNotEmpty() && (raw == rootPath || raw.startsWith("$rootPath/")) ->
                raw.removePrefix(rootPath)
            // Any other absolute path lies outside the workspace.
            raw.startsWith("/") -> return null
            else -> {
                val prefix = base.trim().replace('\\', '/').trim('/')
                // An empty base joins nothing, so relative input is taken from the root.
                if (prefix.isEmpty()) raw else "$prefix/$raw"
            }
        }
        return normalize(joined)
    }

    /** Strips the session directory [base] from the root-relative [path]. */
    @JvmStatic
    fun stripBase(path: String, base: String): String {
        // [base] is taken in root-relative form. Only surrounding whitespace and a trailing '/'
        // are removed.
        val prefix = base.trim().trimEnd('/')
        if (prefix.isEmpty()) return path
        if (path == prefix) return ""
        // The trailing '/' in the prefix keeps base "s1" from matching "s10/a.js". A path outside
        // base comes back unchanged.
        return path.removePrefix("$prefix/")
    }

    /**
     * Maps [path] (absolute under [root], or root-relative) to its root-relative form; null when
     * it climbs out of the workspace or is absolute elsewhere.
     */
    @JvmStatic
    fun relativeToRoot(path: String, root: String): String? = resolve(path, "", root)

    /**
     * Where a file of the old layout belongs: the old layout kept files under a copy of the
     * absolute root path (e.g. "data/user/0/<pkg>/files/workspace/a.js"). Returns [rel] with that
     * copy dropped, or [rel] unchanged when it has none.
     */
    @JvmStatic
    fun stripLegacyPrefix(rel: String, root: String): String {
        val normalized = rel.replace('\\', '/').trim('/')
        val rootRel = root.replace('\\', '/').trim('/')
        // The output is trimmed of '/' even when no prefix is dropped. For root "/r/ws",
        // "r/ws/a.js" gives "a.js" and "/b.js" gives "b.js".
        if (rootRel.isNotEmpty() && normalized.startsWith("$rootRel/")) {
            return normalized.removePrefix("$rootRel/")
        }
        return normalized
    }

    /** True when [path] has more than one segment. */
    @JvmStatic
    fun isNestedPath(path: String): Boolean = path.trim('/').contains('/')

    /** Drops "." and empty segments and applies ".."; null when ".." climbs above the root. */
    private fun normalize(path: String): String? {
        val out = ArrayList<String>()
        for (segment in path.split('/')) {
            when (segment) {
                "", "." -> Unit
                ".." -> if (out.isEmpty()) return null else out.removeAt(out.size - 1)
                else -> out.add(segment)
            }
        }
        // No segments left gives "", the root itself.
        return out.joinToString("/")
    }
}
