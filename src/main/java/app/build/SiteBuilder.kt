/*
 * Validates a static site in the workspace and, when the entry is HTML, bundles it into one HTML
 * file. bundleSite first resolves the entry and output directory against base, then lists the tree
 * keyed by base-relative paths and picks an entry. It reads the checkable text files and runs
 * SyntaxChecker on them, stopping at any ERROR. For an HTML entry it then runs three regex passes
 * over the entry that replace link, script and img tags with inlined content, and writes the
 * result under the output directory. buildEntry wraps bundleSite and adds only the getCount value
 * to the report.
 */
package app.build

import app.storage.FileInfo
import app.storage.WorkspaceFiles
import app.storage.WorkspacePaths
import app.storage.getCount
import app.storage.listTree
import app.storage.readPage
import app.storage.writePage
import java.util.Base64
import java.util.Locale

/**
 * 零构建打包器，适用于纯静态站点（html + css + js + 图片）。
 *
 * 先对工作目录里的文本文件做静态校验，再把入口 HTML 引用的本地 CSS、JS 内联，
 * 图片转成 Base64 data URI，输出单个 HTML 文件。
 * 远程 http(s):// 和 data: 引用保留不动。
 */
@Suppress("UNCHECKED_CAST")
object SiteBuilder {

    /**
     * Keys are lowercase extensions; this map decides both which files are read as raw bytes and
     * the media type of each data URI, so only these six image types are ever embedded.
     */
    @JvmField
    val MIME_TYPES: Map<String, String> = mapOf(
        "png" to "image/png",
        "jpg" to "image/jpeg",
        "jpeg" to "image/jpeg",
        "gif" to "image/gif",
        "webp" to "image/webp",
        "svg" to "image/svg+xml"
    )

    private val LINK_TAG = Regex("<link\\b[^>]*>", RegexOption.IGNORE_CASE)
    /**
     * Matches only scripts whose body is empty or whitespace, so scripts with inline code are
     * never touched.
     */
    private val SCRIPT_TAG = Regex("<script\\b[^>]*>\\s*</script>", RegexOption.IGNORE_CASE)
    private val IMG_TAG = Regex("<img\\b[^>]*>", RegexOption.IGNORE_CASE)
    /**
     * Group 2 is a double-quoted value, group 3 a single-quoted one, group 4 an unquoted one;
     * parseAttributes takes the first non-empty group.
     */
    private val ATTR_WITH_VALUE = Regex("([A-Za-z_:][-A-Za-z0-9_:.]*)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))")
    private val BARE_ATTR = Regex("(^|\\s)([A-Za-z_:][-A-Za-z0-9_:.]*)(?=\\s|/?>)")

    suspend fun buildEntry(ctx: WorkspaceFiles, entry: String?, outputName: String?, outDir: String?, base: String): BuildReport {
        val healed = ctx.getCount()
        val r = bundleSite(ctx, entry, outputName, outDir, base)
        // healed is the number of old-layout files moved into place before bundling starts.
        return BuildReport(r.ok, r.entry, r.outputPath, r.outputBytes, r.inlined, r.skipped, r.issues, healed, r.baseDir)
    }

    suspend fun bundleSite(ctx: WorkspaceFiles, entry: String?, outputName: String?, outDir: String?, base: String): BuildReport {
        val root = ctx.getRootPath()
        // "site/" becomes "site"; an empty result means the workspace root, and later code tests
        // isEmpty to skip joining.
        val baseDir = base.trim().trimEnd('/')

        val entryArg = entry?.trim() ?: ""
        val entryRel = if (entryArg.isEmpty()) {
            null
        } else {
            val located = WorkspacePaths.resolve(entryArg, baseDir, root)
                ?: return errorResult(entryArg, "入口路径不合法：「$entryArg」。请使用当前工作目录下的**相对路径**，例如 index.html 或 mysite/index.html，不要带 /data/data/... 这类绝对路径前缀。", baseDir)
            WorkspacePaths.stripBase(located, baseDir)
        }

        val outArg = outDir ?: ""
        // If outDir resolves to the base itself, rel is blank and "dist" is kept.
        var outRel = "dist"
        if (!outArg.isBlank()) {
            val located = WorkspacePaths.resolve(outArg, baseDir, root)
                ?: return errorResult(entryRel ?: "（未指定）", "产物目录不合法：「$outArg」。请使用相对路径，例如 dist。", baseDir)
            val rel = WorkspacePaths.stripBase(located, baseDir)
            if (!rel.isBlank()) outRel = rel
        }
        // outRel is relative to baseDir and used for skipping and reporting, while outFull is the
        // path actually written; base "site" with no outDir gives "dist" and "site/dist".
        val outFull = if (baseDir.isEmpty()) outRel else "$baseDir/$outRel"

        // 工作目录下的文件，键为相对 baseDir 的路径
        val prefix = baseDir.trim().trimEnd('/')
        // With prefix "site", "site/css/a.css" becomes "css/a.css", while "other/x" is unchanged
        // by removePrefix, equals file.path and is dropped as lying outside the base.
        val relFiles = ctx.listTree(baseDir).mapNotNull { file ->
            var rel = file.path
            if (prefix.isNotEmpty()) {
                rel = if (rel == prefix) "" else rel.removePrefix("$prefix/")
            }
            if (baseDir.isNotEmpty() && rel == file.path) null else rel to file
        }
        val fileMap = LinkedHashMap<String, FileInfo>()
        for ((rel, file) in relFiles) {
            fileMap[rel] = file
        }

        val entryPath: String? = if (entryRel != null) {
            // The exact relative key is tried first; the old-layout mapping is only a fallback.
            fileMap.keys.firstOrNull { it == entryRel }
                ?: fileMap.keys.firstOrNull { WorkspacePaths.stripLegacyPrefix(it, root) == entryRel }
        } else {
            // 未指定入口：index.html 优先，其次任意 HTML，最后任意可校验文件
            val sorted = fileMap.keys.sorted()
            // Searching the sorted keys makes the fallback deterministic, so "a.htm" wins over
            // "b.html" when there is no index.html.
            sorted.firstOrNull { it == "index.html" }
                ?: sorted.firstOrNull { it.endsWith(".html", ignoreCase = true) || it.endsWith(".htm", ignoreCase = true) }
                ?: sorted.firstOrNull { SyntaxChecker.isSupported(it) }
        }

        if (entryPath == null) {
            // Only the first eight keys in listing order are shown, to keep the error message
            // short.
            val listing = fileMap.keys.take(8).joinToString(", ")
            if (entryRel == null) {
                return errorResult("（无）", "当前工作目录里没有可校验的文件。可以先用 list_files 看看有什么，或者用 write_file 创建源码后再调用本工具。", baseDir)
            }
            val builder = StringBuilder("找不到入口文件「")
            builder.append(entryRel)
            builder.append("」。当前工作目录")
            builder.append(if (baseDir.isNotEmpty()) "（$baseDir）" else "")
            builder.append("里的文件：")
            builder.append(if (listing.isBlank()) "（空）" else listing)
            if (fileMap.isNotEmpty()) {
                builder.append("。路径必须是相对于当前工作目录的，且不要带 /data/data/... 这类绝对路径前缀，也不要带 files/workspace/ 前缀。")
            }
            return errorResult(entryRel, builder.toString(), baseDir)
        }

        val issues = ArrayList<Issue>()
        val skipped = ArrayList<String>()
        val texts = HashMap<String, String>()
        for ((rel, file) in fileMap) {
            // Files inside the output directory, such as an earlier bundle, are neither checked
            // nor inlined.
            if (rel.startsWith("$outRel/") || !SyntaxChecker.isSupported(rel)) continue
            // 256 × 1024 = 262144 bytes.
            if (file.size > 256 * 1024L) {
                skipped.add("$rel（超过 256KB）")
                continue
            }
            val text = ctx.readPage(file.path, Int.MAX_VALUE)
            if (text == null) {
                skipped.add("$rel（读取失败）")
            } else if (text.take(2000).contains('\u0000')) {
                skipped.add("$rel（二进制）")
            } else {
                texts[rel] = text
            }
        }

        for ((path, text) in texts) {
            issues.addAll(SyntaxChecker.check(path, text) as List<Issue>)
        }
        // 有错误级别的问题就不打包
        if (issues.any { it.severity == Severity.ERROR }) {
            // When any ERROR is found, no output is written and the report carries every issue
            // collected so far.
            return BuildReport(false, entryRel ?: "（未指定）", null, 0L, emptyList<String>(), skipped, issues, 0, baseDir)
        }

        // 只有 HTML 入口才需要内联
        if (!entryPath.endsWith(".html", ignoreCase = true) && !entryPath.endsWith(".htm", ignoreCase = true)) {
            // A non-HTML entry succeeds as a check-only run with no output path.
            return BuildReport(true, entryPath, null, 0L, emptyList<String>(), skipped, issues, 0, baseDir)
        }

        // The copy keeps texts limited to checked files, while allTexts also gains other text
        // files under the size limit, so they can still be inlined.
        val allTexts = HashMap(texts)
        val binaries = HashMap<String, ByteArray>()
        for ((rel, file) in fileMap) {
            if (rel.startsWith("$outRel/") || file.size > 256 * 1024L) continue
            val ext = rel.substringAfterLast('.', "").lowercase(Locale.ROOT)
            if (MIME_TYPES.containsKey(ext)) {
                // Read failures are swallowed; an image with no bytes simply keeps its original
                // src.
                val bytes = runCatching { ctx.resolveFile(file.path)?.readBytes() }.getOrNull()
                if (bytes != null) binaries[rel] = bytes
            } else if (!allTexts.containsKey(rel)) {
                val text = ctx.readPage(file.path, Int.MAX_VALUE)
                if (text != null) allTexts[rel] = text
            }
        }

        // An entry that was skipped for size is absent here, so the bundle starts from an empty
        // string.
        val entryHtml = allTexts[entryPath] ?: ""
        val inlined = ArrayList<String>()
        // References are resolved against the entry's folder, and a top-level entry gives "".
        val entryDir = entryPath.substringBeforeLast('/', "")

        // Only links whose rel contains "stylesheet" and whose href resolves to a known text file
        // are replaced; each inlined path is recorded in inlined.
        var html = LINK_TAG.replace(entryHtml) { match ->
            val attrs = parseAttributes(match.value)
            val rel = attrs["rel"] ?: ""
            val path = attrs["href"]?.let { resolveRef(entryDir, it) }
            val css = path?.let { allTexts[it] }
            if (path == null || css == null || !rel.contains("stylesheet", ignoreCase = true)) {
                match.value
            } else {
                inlined.add(path)
                "<style>\n$css\n</style>"
            }
        }
        // Every attribute except type is dropped from the rebuilt tag.
        html = SCRIPT_TAG.replace(html) { match ->
            val attrs = parseAttributes(match.value)
            val path = attrs["src"]?.let { resolveRef(entryDir, it) }
            val js = path?.let { allTexts[it] }
            if (path == null || js == null) {
                match.value
            } else {
                inlined.add(path)
                val type = attrs["type"]
                val open = if (type.isNullOrEmpty()) "<script>" else "<script type=\"$type\">"
                "$open\n${js.replace("</script", "<\\/script")}\n</script>"
            }
        }
        html = IMG_TAG.replace(html) { match ->
            val attrs = parseAttributes(match.value)
            val src = attrs["src"]
            val path = src?.let { resolveRef(entryDir, it) }
            val bytes = path?.let { binaries[it] }
            val mime = path?.let { MIME_TYPES[it.substringAfterLast('.', "").lowercase(Locale.ROOT)] }
            if (src == null || path == null || bytes == null || mime == null) {
                match.value
            } else {
                inlined.add(path)
                // Only the literal src text inside the tag is replaced, so the other attributes
                // stay; with entry "pages/index.html", src "img/a.png" is read from
                // "pages/img/a.png".
                match.value.replace(src, "data:$mime;base64," + Base64.getEncoder().encodeToString(bytes))
            }
        }

        // The default name comes from the entry: "pages/about.htm" gives "about.html", and ".html"
        // has a blank stem, giving "index.html".
        val outName = outputName?.takeIf { !it.isBlank() } ?: run {
            val entryFile = entryPath.substringAfterLast('/', entryPath)
            val stem = entryFile.substringBeforeLast('.', entryFile)
            (if (stem.isBlank()) "index" else stem) + ".html"
        }
        // Only the last segment is kept, so "x/y.html" is written as "y.html" directly in the
        // output directory.
        val fileName = outName.substringAfterLast('/', outName)
        val outRelPath = "$outRel/$fileName"
        val outFullPath = "$outFull/$fileName"

        // A null from writePage becomes a failed report with an extra ERROR issue; otherwise the
        // size of the written file becomes outputBytes.
        val written = ctx.writePage(outFullPath, html)
            ?: return BuildReport(
                false, entryRel ?: "（未指定）", null, 0L, inlined, skipped,
                issues + Issue(outRelPath, 1, "写入产物失败：可能是工作空间容量已满（上限 32MB）或单文件超过 256KB", Severity.ERROR),
                0, baseDir
            )

        return BuildReport(true, entryRel ?: "（未指定）", outFullPath, written.size, inlined, skipped, issues, 0, baseDir)
    }

    /**
     * 把页面里的引用解析成相对工作目录的路径；远程、data: 和协议相对 URL 返回 null，
     * 越出根目录时返回空串。
     */
    fun resolveRef(baseDir: String, ref: String): String? {
        // "css/a.css?v=2#top" becomes "css/a.css".
        val clean = ref.trim().substringBefore('?').substringBefore('#')
        if (clean.isEmpty()) return null
        if (clean.startsWith("data:") || clean.startsWith("http://") || clean.startsWith("https://")) return null
        if (clean.startsWith("//")) return null
        val raw = if (baseDir.isEmpty()) clean else "$baseDir/$clean"
        val parts = ArrayList<String>()
        // Backslashes are normalized, so with baseDir "pages" the ref "..\img\a.png" gives
        // "img/a.png".
        for (segment in raw.trim().replace('\\', '/').split('/')) {
            when (segment) {
                "", "." -> continue
                ".." -> {
                    // With baseDir "" the ref "../x" climbs past the root and returns "".
                    if (parts.isEmpty()) return ""
                    parts.removeAt(parts.lastIndex)
                }
                else -> parts.add(segment)
            }
        }
        return parts.joinToString("/")
    }

    /**
     * 解析标签属性，属性名统一小写；没有值的属性记为空串。
     */
    fun parseAttributes(tag: String): HashMap<String, String> {
        val attrs = HashMap<String, String>()
        // A later duplicate attribute overwrites an earlier one, and an empty quoted value falls
        // through to the remaining groups, which are also empty, so it is stored as "".
        for (match in ATTR_WITH_VALUE.findAll(tag)) {
            var value: String = match.groupValues[2]
            if (value.isEmpty()) value = match.groupValues[3]
            if (value.isEmpty()) value = match.groupValues[4]
            attrs[match.groupValues[1].lowercase(Locale.ROOT)] = value
        }
        for (match in BARE_ATTR.findAll(tag)) {
            // putIfAbsent keeps valued attributes; "<script defer src=\"a.js\">" gives src "a.js"
            // and defer "".
            attrs.putIfAbsent(match.groupValues[2].lowercase(Locale.ROOT), "")
        }
        return attrs
    }

    private fun errorResult(
        entry: String,
        message: String,
        baseDir: String
    ): BuildReport = BuildReport(
        false,
        entry,
        null,
        0L,
        emptyList<String>(),
        emptyList<String>(),
        listOf(Issue(entry, 1, message, Severity.ERROR)),
        0,
        baseDir
    )
}
