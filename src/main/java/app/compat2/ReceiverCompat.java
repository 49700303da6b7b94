/*
 * Registers broadcast receivers and starts foreground services through a Context. When flags carry
 * bit 4 and no permission is given, registerReceiver first checks that the app holds its own
 * package-scoped permission, including any app op tied to it. It then registers the receiver
 * guarded by that permission. In every other case it registers directly.
 */
package app.compat2;

import app.compat.AppOpsCompat;
import app.compat.AppOpsQ;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Process;

import java.util.Objects;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
        // Direct path when bit 4 is clear or a permission is supplied. Only the lowest bit of
        // flags is forwarded, so flags 5 with a permission passes 1.
        if ((flags & 4) == 0 || permission != null) {
            return context.registerReceiver(receiver, filter, permission, scheduler, flags & 1);
        }
        // Not-exported receivers are guarded by the app's own dynamic permission, which must be held
        String receiverPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int checkResult = context.checkPermission(receiverPermission, pid, uid);
        // result starts at -1, meaning denied, and becomes 0 only when every check below passes.
        int result = -1;
        check: {
            // A checkPermission result of -1 leaves result at -1, which leads to the exception
            // below.
            if (checkResult != -1) {
                String op = AppOpsCompat.permissionOp(receiverPermission);
                // A permission with no app op is granted on the runtime check alone.
                if (op != null) {
                    if (packageName == null) {
                        String[] packages = context.getPackageManager().getPackagesForUid(uid);
                        // If the uid maps to no package, the check stops with result -1.
                        if (packages == null || packages.length <= 0) {
                            break check;
                        }
                        packageName = packages[0];
                    }
                    int currentUid = Process.myUid();
                    String currentPackage = context.getPackageName();
                    int mode;
                    if (currentUid == uid && Objects.equals(currentPackage, packageName)) {
                        // On API 29 and later, with this process's own uid and package, the op is
                        // noted first for the calling uid. If that is allowed, it is noted again
                        // for this uid on behalf of the calling package, so both must return 0.
                        if (Build.VERSION.SDK_INT >= 29) {
                            AppOpsManager appOpsManager = AppOpsQ.appOpsManager(context);
                            mode = AppOpsQ.noteProxyOpMode(appOpsManager, op, Binder.getCallingUid(), packageName);
                            if (mode == 0) {
                                mode = AppOpsQ.noteProxyOpMode(appOpsManager, op, uid, AppOpsQ.callingPackage(context));
                            }
                        } else {
                            mode = AppOpsCompat.noteProxyOpModeSilently(AppOpsCompat.systemService(context, AppOpsManager.class), op, packageName);
                        }
                    } else {
                        mode = AppOpsCompat.noteProxyOpModeSilently(AppOpsCompat.systemService(context, AppOpsManager.class), op, packageName);
                    }
                    // Any nonzero mode counts as refused and sets -2.
                    if (mode != 0) {
                        result = -2;
                    } else {
                        result = 0;
                    }
                } else {
                    result = 0;
                }
            }
        }
        if (result != 0) {
            throw new RuntimeException("Permission " + receiverPermission + " is required by your application to receive broadcasts, please add it to your manifest");
        }
        // This overload takes no flags; the receiver is guarded only by the dynamic permission.
        return context.registerReceiver(receiver, filter, receiverPermission, scheduler);
    }

    public static ComponentName startForegroundService(Context context, Intent service) {
        return context.startForegroundService(service);
    }
}
