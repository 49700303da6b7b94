/*
 * Wraps app-ops calls: fetches the AppOpsManager service, reads an op's mode for a uid and package
 * with checkOpNoThrow, and returns the context's op package name.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;

// Stands for androidx.core.app.AppOpsManagerCompat$Api29Impl (package-private in core): the API 29 app-ops calls.
public final class AppOpsQ {
    private AppOpsQ() {
    }

    public static AppOpsManager appOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int noteProxyOpMode(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        // Without a manager, returns 1 (AppOpsManager.MODE_IGNORED) instead of calling through.
        if (appOpsManager == null) {
            return 1;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String callingPackage(Context context) {
        return context.getOpPackageName();
    }
}
