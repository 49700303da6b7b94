/*
 * Helpers for handing a local file to other apps through the system share sheet. shareFile first
 * asks FileProvider for a content URI under the app's own authority. If that fails, it copies the
 * file into a cache subdirectory and tries once more with the copy. The file name then picks the
 * intent's MIME type through getMimeType, which relies on getFileExtension. Each failure path
 * returns a FailResult with a message for the user instead of throwing, and a started chooser
 * returns SuccessResult.
 */
package app.ui.agent;

import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;
import java.util.Set;

public abstract class FileShareUtil {
    /**
     * Lower-case extensions of HTML and image files, in the same form that getFileExtension
     * returns.
     */
    public static final Set previewableExtensions = kotlin.collections.SetsKt.setOf(new String[]{"html", "htm", "png", "jpg", "jpeg", "gif", "webp", "svg"});

    public static final String getFileExtension(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Takes the text after the last dot, or empty if there is no dot, lower-cased with the
        // root locale so the result does not vary by device language. For example, "Report.HTML"
        // gives "html" and "a.tar.gz" gives "gz".
        String str = StringsKt.substringAfterLast(path, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
        return str;
    }

    public static final String getMimeType(String fileName) {
        // Matches on the normalised extension, so "PHOTO.JPG" maps to image/jpeg; unknown or
        // missing extensions fall back to the wildcard type.
        switch (getFileExtension(fileName)) {
            case "html":
            case "htm":  return "text/html";
            case "png": return "image/png";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "svg": return "image/svg+xml";
            case "css": return "text/css";
            case "js": return "application/javascript";
            case "json": return "application/json";
            case "xml": return "application/xml";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            case "md": return "text/markdown";
            case "csv": return "text/csv";
            case "zip": return "application/zip";
            case "bmp": return "image/bmp";
            default: return "*/*";
        }
    }

    public static final OpenResult shareFile(Context context, File file) {
        Uri direct;
        Object uriResult;
        Object copyResult;
        Object copiedUriResult;
        Intrinsics.checkNotNullParameter(context, "context");
        // A null or missing file fails at once, without calling FileProvider.
        if (file == null || !file.exists()) {
            return new FailResult("文件不存在或还没生成");
        }
        // The authority is the package name plus ".files". If no provider matches it,
        // getUriForFile throws and the copy fallback runs.
        String authority = context.getPackageName() + ".files";
        try {
            // Each risky step is wrapped so that its exception becomes a failure value, and
            // exceptionOrNull below decides which path follows.
            uriResult = FileProvider.getUriForFile(context, authority, file);
        } catch (Throwable error) {
            uriResult = ResultKt.createFailure(error);
        }
        boolean failed = core.ResultChecks.exceptionOrNull(uriResult) != null;
        Uri uri = null;
        if (failed) {
            direct = null;
        } else {
            direct = (Uri) uriResult;
        }
        if (direct != null) {
            uri = direct;
        } else {
            // Fall back to a copy inside the cache "share" directory.
            try {
                // The copy goes to a "share" folder in the cache directory, created if absent. A
                // file of the same name there is overwritten because overwrite is true, and
                // copying uses an 8192-byte buffer.
                File shareDir = new File(context.getCacheDir(), "share");
                shareDir.mkdirs();
                File copy = new File(shareDir, file.getName());
                FilesKt.copyTo(file, copy, true, 8192);
                copyResult = copy;
            } catch (Throwable error) {
                copyResult = ResultKt.createFailure(error);
            }
            File copiedFile = (File) ((core.ResultChecks.exceptionOrNull(copyResult) != null) ? null : copyResult);
            if (copiedFile != null) {
                try {
                    // The copy only yields a URI if the provider exposes this cache folder; if
                    // this lookup also fails, uri stays null.
                    copiedUriResult = FileProvider.getUriForFile(context, authority, copiedFile);
                } catch (Throwable error) {
                    copiedUriResult = ResultKt.createFailure(error);
                }
                if (!(core.ResultChecks.exceptionOrNull(copiedUriResult) != null)) {
                    uri = (Uri) copiedUriResult;
                }
            }
        }
        Uri shareUri = uri;
        if (shareUri == null) {
            // Reached when both the direct lookup and the copy lookup failed; the message names
            // the file.
            return new FailResult("无法为「" + file.getName() + "」生成分享地址（文件不在可导出目录内）");
        } else {
            // Builds a send intent carrying the stream URI, the file name as subject, and the MIME
            // type derived from that name.
            Intent intent = new Intent("android.intent.action.SEND");
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            intent.setType(getMimeType(name));
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            intent.putExtra("android.intent.extra.SUBJECT", file.getName());
            intent.addFlags(1);
            try {
                // The chooser title is the file name. Success is reported as soon as the chooser
                // starts, not when a target app accepts the file.
                context.startActivity(Intent.createChooser(intent, file.getName()).addFlags(268435456));
                return SuccessResult.INSTANCE;
            } catch (ActivityNotFoundException notFound) {
                // Thrown when no installed app can handle the send intent.
                return new FailResult("这台设备没有可以接收分享的应用");
            } catch (Throwable error) {
                String message;
                String simpleName = error.getClass().getSimpleName();
                String details = "";
                if ((message = error.getMessage()) != null) {
                    details = message;
                }
                // Any other error reports the exception's class name and at most the first 80
                // characters of its message, or no message text if the message is null.
                return new FailResult("分享失败：" + simpleName + " " + kotlin.text.StringsKt.take(details, 80));
            }
        }
    }

}
