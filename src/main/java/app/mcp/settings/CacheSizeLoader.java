/*
 * Computes a size label for everything stored under the app's files directory, as a coroutine body
 * that returns a String. invoke builds a fresh instance through create and runs invokeSuspend with
 * Unit. The body has no suspension point, so the label is returned directly.
 */
package app.mcp.settings;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import app.sync.AppContainer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CacheSizeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppContainer environment;

    public CacheSizeLoader(AppContainer environment, Continuation continuation) {
        super(2, continuation);
        this.environment = environment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheSizeLoader(this.environment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        File filesDir = this.environment.app.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
        if (!filesDir.exists()) {
            return "0 KB";
        }
        // Sum the sizes of all regular files below the app's files directory.
        kotlin.io.FileTreeWalk fileWalk = kotlin.io.FilesKt.walkTopDown(filesDir);
        java.util.Iterator fileIterator = fileWalk.iterator();
        long totalBytes = 0;
        while (fileIterator.hasNext()) {
            File file = (File) fileIterator.next();
            // The walk enters directories, but only regular files add bytes.
            if (file.isFile()) {
                totalBytes += file.length();
            }
        }
        double kilobytes = ((double) totalBytes) / 1024.0d;
        if (kilobytes < 1024.0d) {
            // Below 1024 KB the fraction is truncated: 1,536 bytes is 1.5 KB and shows as "1 KB",
            // and anything under 1,024 bytes gives "0 KB".
            return ((int) kilobytes) + " KB";
        }
        // Locale.US fixes the decimal point as a dot. For example, 3,145,728 bytes is 3,072 KB,
        // which formats as "3.0 MB".
        Locale locale = Locale.US;
        double megabytes = kilobytes / 1024.0d;
        return String.format(locale, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes)}, 1));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheSizeLoader) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
