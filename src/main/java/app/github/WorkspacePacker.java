/*
 * Packs files from a working directory into a base64 zip and wraps it in a shell script that
 * unpacks it before running a command. packWorkspace picks files either by walking the tree with
 * listFiles or from a list of relative paths, zips them in memory and returns NoFiles, Failed,
 * TooLarge or Ok; buildUploadCommand takes the Packed payload. Entry names are relative paths, so
 * the tree is rebuilt where the script runs.
 */
package app.github;

import app.conversation.SortComparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** 把工作目录（或其中指定的文件）打成 zip 并 base64 编码，嵌进 shell 命令里解压，保留目录树。 */
public abstract class WorkspacePacker {
    /** 整个目录打包时跳过的子目录。 */
    public static final Set ignoredDirs = kotlin.collections.SetsKt.setOf(new String[]{".dsh-run", "artifacts"});

    /**
     * Recursive walk returning pairs of slash-joined relative path and file; rel is the current
     * prefix and starts empty at the root. A directory whose listing returns null adds nothing.
     */
    public static ArrayList listFiles(File dir, String rel) {
        ArrayList result = new ArrayList();
        File[] kids = dir.listFiles();
        if (kids == null) {
            return result;
        }
        SortComparator comparator = new SortComparator(6);
        if (kids.length != 0) {
            kids = Arrays.copyOf(kids, kids.length);
            if (kids.length > 1) {
                Arrays.sort(kids, comparator);
            }
        }
        for (File file : (List<File>) kotlin.collections.ArraysKt.asList(kids)) {
            String path = rel.length() != 0 ? rel + '/' + file.getName() : file.getName();
            // The ignore set is checked against directory names at every depth and never against
            // plain files, so a file named artifacts is still packed.
            if (!file.isDirectory() || !ignoredDirs.contains(file.getName())) {
                if (file.isDirectory()) {
                    result.addAll(listFiles(file, path));
                } else if (file.isFile()) {
                    result.add(new kotlin.Pair(path, file));
                }
            }
        }
        return result;
    }

    public static PackResult packWorkspace(File workDir, List<String> extraFiles) {
        try {
            ArrayList picked;
            if (!workDir.isDirectory()) {
                return NoFiles.INSTANCE;
            }
            if (extraFiles.isEmpty()) {
                picked = listFiles(workDir, "");
            } else {
                picked = new ArrayList();
                Iterator iterator = extraFiles.iterator();
                while (iterator.hasNext()) {
                    // Each spec is trimmed, trailing slashes are dropped and one leading ./ is
                    // removed, so " ./src/a.txt/ " becomes src/a.txt; blank specs are skipped.
                    String spec = kotlin.text.StringsKt.removePrefix(kotlin.text.StringsKt.trimEnd(kotlin.text.StringsKt.trim((CharSequence) (String) iterator.next()).toString(), '/'), "./");
                    kotlin.Pair itemResult = null;
                    if (spec.length() != 0) {
                        File f = new File(workDir, spec);
                        String fCanonical = f.getCanonicalPath();
                        // 只接受解析后仍位于工作目录之内的普通文件
                        if (kotlin.text.StringsKt.startsWith(fCanonical, workDir.getCanonicalPath() + File.separator, false)) {
                            if (f.isFile()) {
                                itemResult = new kotlin.Pair(spec, f);
                            }
                        }
                    }
                    if (itemResult != null) {
                        picked.add(itemResult);
                    }
                }
            }
            // An error is returned only when every requested entry was rejected; a partial match
            // goes ahead with the files that were found.
            if (!extraFiles.isEmpty() && picked.isEmpty()) {
                return new Failed("指定的文件在工作目录里都不存在：" + String.join("、", extraFiles) + "。先用 list_files 看看目录里有什么；留空 files 则自动打包整个工作目录。");
            }
            if (picked.isEmpty()) {
                return NoFiles.INSTANCE;
            }
            long totalBytes = 0;
            for (Object entry : picked) {
                totalBytes += ((File) ((kotlin.Pair) entry).getSecond()).length();
            }
            Object packResult;
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(buffer);
                try {
                    for (Object item : picked) {
                        kotlin.Pair entry = (kotlin.Pair) item;
                        String name = (String) entry.getFirst();
                        File f = (File) entry.getSecond();
                        // Listing the same spec twice makes a duplicate entry name, which
                        // ZipOutputStream rejects with an exception that becomes a Failed result.
                        zip.putNextEntry(new ZipEntry(name));
                        FileInputStream fis = new FileInputStream(f);
                        try {
                            kotlin.io.ByteStreamsKt.copyTo(fis, zip, 8192);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                kotlin.io.CloseableKt.closeFinally(fis, th);
                                throw th2;
                            }
                        }
                        kotlin.io.CloseableKt.closeFinally(fis, null);
                        zip.closeEntry();
                    }
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(zip, th3);
                        throw e;
                    }
                }
                // Closing the zip before toByteArray writes the central directory; reading the
                // buffer earlier would give an incomplete archive.
                kotlin.io.CloseableKt.closeFinally(zip, null);
                packResult = buffer.toByteArray();
            } catch (Throwable th4) {
                packResult = kotlin.ResultKt.createFailure(th4);
            }
            Throwable exceptionOrNull = core.ResultChecks.exceptionOrNull(packResult);
            if (exceptionOrNull != null) {
                String message = exceptionOrNull.getMessage();
                if (message == null) {
                    message = exceptionOrNull.getClass().getSimpleName();
                }
                return new Failed("打包工作目录失败：" + message);
            }
            // The MIME encoder breaks lines every 76 characters with a newline, and those newlines
            // count toward the 20000 limit, leaving roughly 19740 base64 characters, about 14800
            // bytes of zip.
            String base64 = Base64.getMimeEncoder(76, new byte[]{10}).encodeToString((byte[]) packResult);
            return base64.length() > 20000 ? new TooLarge(picked.size(), base64.length(), totalBytes) : new Ok(new Packed(picked.size(), totalBytes, base64));
        } catch (Throwable undeclared) {
            // A checked exception, such as an IOException from getCanonicalPath, leaves here
            // unchanged instead of becoming a Failed result.
            throw rethrow(undeclared);
        }
    }

    public static String buildUploadCommand(String command, Packed packed) {
        StringBuilder sb = new StringBuilder();
        // The heredoc delimiter is quoted, so the shell expands nothing inside the payload, and
        // base64 text can never contain a line equal to that delimiter.
        sb.append("mkdir -p /tmp/dsh-payload && base64 -d > /tmp/dsh-payload/p.zip <<'DSH_PAYLOAD_EOF'\n");
        sb.append(packed.base64);
        // The closing delimiter has to start its own line for the shell to see the end of the
        // payload.
        if (!kotlin.text.StringsKt.endsWith(packed.base64, "\n", false)) {
            sb.append('\n');
        }
        sb.append("DSH_PAYLOAD_EOF\n");
        // Files are unpacked into the current directory, overwriting existing ones; if unzip
        // fails, the script exits with status 1 before the cleanup and the caller's command run.
        sb.append("unzip -q -o /tmp/dsh-payload/p.zip -d . || { echo '[dsh] 工作目录打包解压失败' >&2; exit 1; }\n");
        sb.append("rm -rf /tmp/dsh-payload\n");
        sb.append(command);
        return sb.toString();
    }

    // 原样抛出受检异常而不必声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op at runtime, so the original throwable is thrown; the
        // return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
