package app.mcp.settings;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import app.sync.AppContainer;
import o2.Continuation;
import q2.SuspendLambda;

import kotlin.jvm.functions.Function2;

import k2.Unit;
import w2.Intrinsics;

/**
 * Computes a display string for the total size of the app's files directory.
 */
public final class CacheSizeLoader extends SuspendLambda implements Function2 {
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
        k2.a_2.e(obj);
        File filesDir = this.environment.context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
        if (!filesDir.exists()) {
            // A missing directory reports zero without walking.
            return "0 KB";
        }
        // Sum the sizes of all regular files below the app's files directory.
        u2.i_2 fileWalk = u2.k_2.H(filesDir);
        B2.f_2 fileIterator = new B2.f_2(fileWalk);
        long totalBytes = 0;
        while (fileIterator.hasNext()) {
            File file = (File) fileIterator.next();
            if (file.isFile()) {
                // Directories are skipped; only regular file lengths are summed.
                totalBytes += file.length();
            }
        }
        double kilobytes = ((double) totalBytes) / 1024.0d;
        // Below 1024 KB the value is truncated to whole KB, e.g. 1536 bytes gives "1 KB".
        if (kilobytes < 1024.0d) {
            return ((int) kilobytes) + " KB";
        }
        // US locale keeps the decimal point a period; e.g. 3 MB of bytes gives "3.0 MB".
        Locale locale = Locale.US;
        double megabytes = kilobytes / 1024.0d;
        return String.format(locale, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes)}, 1));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheSizeLoader) create((F2.x_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
