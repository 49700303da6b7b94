/*
 * Static pass-throughs to Context.getSystemService and AppOpsManager; each forwards its arguments
 * and returns the platform result unchanged.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOpsCompat {
    public static <T> T systemService(Context context, Class<T> javaClass) {
        return context.getSystemService(javaClass);
    }

    public static String permissionOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    /**
     * Returns the op mode instead of throwing when the op is denied.
     */
    public static int noteProxyOpModeSilently(AppOpsManager manager, String op, String packageName) {
        return manager.noteProxyOpNoThrow(op, packageName);
    }

    /**
     * AppOpsManager.noteProxyOp throws SecurityException when the resulting mode is an error.
     */
    public static int noteProxyOpMode(AppOpsManager manager, String op, String packageName) {
        return manager.noteProxyOp(op, packageName);
    }
}
