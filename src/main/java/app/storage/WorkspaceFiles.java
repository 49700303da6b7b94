/*
 * Manages a workspace directory on disk: it maps path text to files inside a root directory,
 * checks that text, and enforces limits on file count and total size. WorkspacePaths turns a path
 * into a root-relative form, and resolveInside canonicalizes it and rejects anything outside the
 * root; findFile and locateFile add fallback lookups on top of that. Every operation reads the
 * shared root field, and the static helpers take the instance as an explicit argument. Other
 * operations move files out of an older layout, prune empty directories, probe writability and
 * describe files as FileInfo, while the two suspend entry points run their jobs on the IO
 * dispatcher. Most I/O failures are caught and turned into false, null or a fallback value instead
 * of being thrown.
 */
package app.storage;

import app.conversation.FunctionTable;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.ConstantsKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WorkspaceFiles {

    public static final WorkspaceFilesCompanion Companion = new WorkspaceFilesCompanion();

    // 文件数达到这么多后不再允许新建文件（覆盖已有文件不受限）
    public static final int MAX_FILES = 400;

    // 项目内全部文件大小之和的上限；覆盖已有文件时按「新 - 旧」差额计算
    public static final long MAX_PROJECT_BYTES = 32 * 1024 * 1024L;

    /**
     * Volatile, so a root replaced on one thread is seen by the others; each method reads the
     * field afresh rather than caching it.
     */
    public volatile @NotNull File root;

    /**
     * The IO dispatcher; the suspend wrappers run their jobs on it.
     */
    public final @NotNull CoroutineDispatcher context;

    public final @NotNull Mutex store;

    public WorkspaceFiles(@NotNull java.io.File initialRoot) {
        CoroutineDispatcher io = Dispatchers.getIO();

        this.context = io;
        store = MutexKt.Mutex(false);
        root = initialRoot;
    }

    // 写入 newBytes、替换掉 oldBytes 之后是否仍在文件数和总容量上限之内
    public static final boolean withinQuota(@NotNull WorkspaceFiles files, long newBytes, long oldBytes) {
        // The first walk counts regular files only, so directories never use up the file limit,
        // and a missing root counts as zero files; the negative check guards against int overflow.
        boolean exists = files.root.exists();
        boolean allowed = false;
        int count;
        if (exists) {
            Iterator<File> it = FilesKt.walkTopDown(files.root).iterator();
            count = 0;
            while (it.hasNext()) {
                if (it.next().isFile() && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        } else {
            count = 0;
        }
        long total = 0L;
        // Once 400 or more files exist, only an overwrite may go on, and an overwrite is
        // recognized solely by a nonzero oldBytes; for example, count 400 with oldBytes 0 returns
        // false without summing any sizes.
        if (count < MAX_FILES || oldBytes != 0L) {
            if (files.root.exists()) {
                Iterator<File> it = FilesKt.walkTopDown(files.root).iterator();
                while (it.hasNext()) {
                    File file = it.next();
                    if (file.isFile()) {
                        total = file.length() + total;
                    }
                }
            }
            // The limit is 33,554,432 bytes; for example, a total of 33,000,000 with oldBytes
            // 1,000 and newBytes 600,000 projects to 33,599,000, which is over the limit and is
            // refused.
            long projected = total - oldBytes + newBytes;
            if (projected <= MAX_PROJECT_BYTES) {
                allowed = true;
            }
        }
        return allowed;
    }

    @NotNull
    public final File getRoot() {
        return root;
    }

    @NotNull
    public final String getRootPath() {
        String path = root.getAbsolutePath();

        return path;
    }

    // 根目录下有 data 目录时，把文件搬到 stripRoot 算出的新位置，返回搬成功的文件数
    public static final int migrateLegacyLayout(@NotNull WorkspaceFiles files) {
        boolean exists = files.root.exists();
        int moved = 0;
        // Migration runs only when the root exists and contains a data entry; otherwise 0 is
        // returned at once.
        if (exists && new java.io.File(files.root, "data").exists()) {
            String rootPath = files.root.getAbsolutePath();
            java.util.ArrayList<Pair<File, File>> pairs = new java.util.ArrayList<>();
            // 遍历出错时只处理已经收集到的文件
            try {
                FileTreeWalk walk = FilesKt.walkTopDown(files.root).onEnter(new WalkFilter(files, 0));
                FilteringSequence<File> filtered = new FilteringSequence<>(walk, true, new FunctionTable(1));
                Iterator<File> it = filtered.iterator();
                while (it.hasNext()) {
                    java.io.File f = it.next();
                    // Backslashes become forward slashes, so stripLegacyPrefix sees the same form
                    // on every platform.
                    String rel = FilesKt.relativeTo(f, files.root).getPath().replace('\\', '/');
                    String target = WorkspacePaths.stripLegacyPrefix(rel, rootPath);
                    // Files whose path stripLegacyPrefix leaves unchanged, or reduces to null or
                    // empty, are already in place or have no target, so they are skipped.
                    if (target == null || target.length() == 0 || target.equals(rel))
                        continue;
                    java.io.File dst = new java.io.File(files.root, target);
                    // Pairs are only collected during the walk, and the moves happen afterwards,
                    // so the walk never runs over a tree that is changing under it.
                    pairs.add(new Pair<>(f, dst));
                }
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }

            if (!pairs.isEmpty()) {
                moved = 0;
                for (Pair<File, File> pair : pairs) {
                    java.io.File f = pair.getFirst();
                    java.io.File dst = pair.getSecond();
                    // An existing target is never overwritten; that file stays where it is and
                    // does not count toward the result.
                    if (dst.exists() || !moveFile(f, dst, false))
                        continue;
                    moved++;
                }

                // Pruning runs only when there were move candidates, and it clears directories
                // that the moves left empty.
                deleteEmptyDirs(files.root);
            }
        }
        return moved;
    }

    // 在目录里写一个探测文件再读回，判断该目录是否可写
    public static final boolean isWritable(@NotNull WorkspaceFiles files, @NotNull File dir) {
        Object result;
        try {
            boolean writable;
            // A missing directory is created first; if mkdirs fails, the answer is false with no
            // probe written.
            if (!dir.exists() && !dir.mkdirs()) {
                writable = false;
            } else {
                File probe = new File(dir, ".dsh-probe");
                FilesKt.writeText(probe, "", Charsets.UTF_8);
                // The empty probe text is written and read back, so the directory counts as
                // writable only if the round trip succeeds and the content matches.
                writable = FilesKt.readText(probe, Charsets.UTF_8).equals("");
                probe.delete();
            }
            result = writable;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // Any exception from creating, writing or reading the probe makes the result false instead
        // of being thrown.
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }

    public static final @NotNull FileInfo describe(@NotNull WorkspaceFiles files, @NotNull File file) {
        Object result;
        try {
            String path = file.getPath();
            String rootPath = files.root.getAbsolutePath();
            // A path built from the absolute root loses that prefix; if nothing was removed, the
            // canonical root is tried next.
            String withoutRoot = StringsKt.removePrefix(path, rootPath);
            // Files found through resolveInside carry the canonical root (e.g. /data/data/... for
            // /data/user/0/...), so that form is stripped too.
            if (withoutRoot.equals(path)) {
                withoutRoot = StringsKt.removePrefix(path, files.root.getCanonicalPath());
            }
            // The leading separator is dropped, so root /w and file /w/src/a.js give src/a.js.
            result = StringsKt.removePrefix(withoutRoot, File.separator);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        String name = file.getName();
        // If canonicalizing the root throws, the bare file name is used as the relative path.
        String rel = (String) (result instanceof Result.Failure ? name : result);
        boolean directory = file.isDirectory();
        // Directories and missing files report size 0; lastModified is taken as File returns it.
        long size = file.isFile() ? file.length() : 0L;
        long lastModified = file.lastModified();
        return new FileInfo(size, lastModified, rel, directory);
    }

    public static boolean moveFile(@NotNull java.io.File src, @NotNull java.io.File dst, boolean overwrite) {
        // With overwrite off, an existing target means no attempt is made at all.
        if (dst.exists() && !overwrite)
            return false;
        Object renamed;
        try {
            renamed = src.renameTo(dst);
        } catch (Throwable e) {
            renamed = ResultKt.createFailure(e);
        }
        // A successful rename finishes the move; an exception from renameTo is treated the same as
        // a false return.
        if ((Boolean) (renamed instanceof Result.Failure ? Boolean.FALSE : renamed))
            return true;
        Object copied;
        try {
            java.io.File parent = dst.getParentFile();
            // The fallback creates the parent directories, since renameTo does not, and then
            // copies and deletes the source; the result stays true whatever src.delete returns.
            if (parent != null) parent.mkdirs();
            FilesKt.copyTo(src, dst, overwrite, ConstantsKt.DEFAULT_BUFFER_SIZE);
            src.delete();
            copied = Boolean.TRUE;
        } catch (Throwable e) {
            copied = ResultKt.createFailure(e);
        }
        return (Boolean) (copied instanceof Result.Failure ? Boolean.FALSE : copied);
    }

    public static void deleteEmptyDirs(@NotNull java.io.File root) {
        if (!root.exists())
            return;

        try {
            // Bottom-up order visits children before their parent, so a directory emptied by
            // removing its empty subdirectories is itself removed in the same pass.
            FileTreeWalk walkBottomUp = new FileTreeWalk(root, FileWalkDirection.BOTTOM_UP);
            FilteringSequence<File> filtered = new FilteringSequence<>(walkBottomUp, true, new DirPruneFilter(root, 0));
            Iterator<File> it = filtered.iterator();
            while (it.hasNext()) {
                File d = it.next();
                File[] kids = d.listFiles();
                // listFiles returns null for non-directories and on I/O errors, so only entries
                // confirmed empty are deleted; exceptions end the pass silently.
                if (kids != null && kids.length == 0)
                    d.delete();
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    // 路径为空或能直接对应到工作空间内时返回 null，否则返回一段说明文字
    public final @Nullable String validatePath(@NotNull String path) {
        // Surrounding whitespace is trimmed and backslashes become slashes before any check; an
        // empty result is accepted as null.
        String s = StringsKt.trim((CharSequence) path).toString().replace('\\', '/');
        if (s.length() == 0) {
            return null;
        }
        for (int i = 0; i < s.length(); i++) {
            if (Character.isISOControl(s.charAt(i))) {
                return "路径里含有控制字符";
            }
        }
        String rootPath = root.getAbsolutePath();
        // The mapping check gets the original argument, not the normalized text, and any path it
        // can map is accepted.
        if (WorkspacePaths.relativeToRoot(path, rootPath) != null) {
            return null;
        }
        String message;
        // A leading slash that did not map to the root is reported as a disallowed absolute path.
        if (s.startsWith("/")) {
            message = "不允许使用绝对路径「" + s
                    + "」。请改成相对于工作空间的路径，例如 index.html 或 src/app.js";
        } else {
            List<String> segments = StringsKt.split(s, new char[]{}, false, 0);
            for (String segment : segments) {
                if (Intrinsics.areEqual(segment, "..")) {
                    return "不允许用 .. 向上跳出工作空间（" + s;
                }
            }
            // No specific problem was found here, so the normalized text itself is returned, which
            // is still non-null and therefore a rejection.
            message = s;
        }
        return message;
    }

    // 规范化后仍在根目录内才返回（返回的是规范路径），越界或出错返回 null
    public final @Nullable File resolveInside(@NotNull String relativePath) {
        // The root is created on demand, so canonicalization works even on a fresh workspace; an
        // empty relative path resolves to the root itself.
        if (!root.exists())
            root.mkdirs();
        java.io.File candidate = relativePath.length() == 0
            ? root
            : new java.io.File(root, relativePath);
        Object result;
        try {
            java.io.File rootCanon = root.getCanonicalFile();
            java.io.File canon = candidate.getCanonicalFile();
            result = canon;
            // The separator suffix stops sibling names from passing: with root /d/ws, ../ws2/a
            // becomes /d/ws2/a, which does not start with /d/ws/, so the result is null.
            String rootPrefix = rootCanon.getPath() + java.io.File.separator;
            if (!canon.getPath().equals(rootCanon.getPath()) && !canon.getPath().startsWith(rootPrefix)) {
                result = null;
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // The returned file is canonical, which is why describe also strips the canonical form of
        // the root.
        return (File) (result instanceof Result.Failure ? null : result);
    }

    public final @Nullable Object readText(@NotNull String relativePath, @NotNull Continuation<? super List<FileInfo>> $completion) {
        // Runs WalkFilesJob for the given relative path on the IO dispatcher and completes with
        // its list of FileInfo.
        return BuildersKt.withContext(context, (scope, continuation) -> new WalkFilesJob(this, relativePath).invoke((Continuation) continuation), $completion);
    }

    public final @Nullable Object loadWithLimit(@NotNull String path, int limit, @NotNull Continuation<? super String> $completion) {
        // Runs readPage with the path and limit on the IO dispatcher and completes with the
        // resulting string.
        return BuildersKt.withContext(context, (scope, continuation) -> ReadPageJobKt.readPage(this, path, limit, (Continuation) continuation), $completion);
    }

    public final @Nullable File resolveFile(@NotNull String path) {
        // Returns null when the path cannot be mapped under the root; otherwise it is bounded by
        // resolveInside, and the file need not exist.
        String rootPath = root.getAbsolutePath();
        String relative = WorkspacePaths.relativeToRoot(path, rootPath);
        if (relative == null) {
            return null;
        }
        return resolveInside(relative);
    }

    public final @Nullable File findFile(@NotNull String path) {
        String rootPath = root.getAbsolutePath();
        String relative = WorkspacePaths.relativeToRoot(path, rootPath);
        // The first try uses the mapped relative path and accepts it only if the file exists.
        if (relative != null) {
            File direct = resolveInside(relative);
            if (direct != null && direct.exists())
                return direct;
        }
        // 再把输入当作相对路径试一次
        String trimmed = StringsKt.trim(StringsKt.trim((CharSequence) path).toString().replace('\\', '/'), '/');
        if (trimmed.length() > 0) {
            List<String> segments = StringsKt.split(trimmed, new char[]{}, false, 0);
            boolean climbsOut = false;
            for (String segment : segments) {
                if (Intrinsics.areEqual(segment, "..")) {
                    climbsOut = true;
                    break;
                }
            }
            // A raw path with any .. segment skips this second try and never resolves outside the
            // root through it.
            if (!climbsOut) {
                File direct = resolveInside(trimmed);
                if (direct != null && direct.exists())
                    return direct;
            }
        }
        // 最后遍历工作空间，找 stripRoot 后与目标相对路径一致的文件
        if (relative != null) {
            File found;
            if (!root.exists()) {
                found = null;
            } else {
                String target = root.getAbsolutePath();
                Object result;
                try {
                    // The walk returns the first file in top-down order whose legacy-stripped path
                    // equals the mapped one; an exception during the walk gives null.
                    Iterator<File> it = FilesKt.walkTopDown(root).onEnter(new WalkFilter(this, 1)).iterator();
                    File match = null;
                    while (it.hasNext()) {
                        File f = it.next();
                        if (f.isFile()) {
                            String row = FilesKt.relativeTo(f, root).getPath().replace('\\', '/');
                            if (Intrinsics.areEqual(WorkspacePaths.stripLegacyPrefix(row, target), relative)) {
                                match = f;
                                break;
                            }
                        }
                    }
                    result = match;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                found = (File) (result instanceof Result.Failure ? null : result);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public final @Nullable File locateFile(@NotNull String path) {
        File var10000;

        var10000 = findFile(path);

        // resolveFile does not require existence, so a path mapped inside the root is still
        // returned for a file that does not exist yet.
        if (var10000 == null)
            var10000 = resolveFile(path);
        return var10000;
    }

}
