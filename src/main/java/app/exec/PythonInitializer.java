/*
 * Starts the embedded Chaquopy Python runtime at most once per instance and formats throwables
 * into short messages. ensureInitialized uses double-checked locking on lock together with the
 * volatile initialized flag. ScriptTask2 calls it before each run and writes lastError when a
 * failure happens before initialization completes.
 */
package app.exec;

import android.content.Context;

import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.jalraren.JalraRenApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Initializes the embedded Chaquopy interpreter on demand. */
public final class PythonInitializer {

    public final JalraRenApp app;
    public final Object lock = new Object();

    public volatile boolean initialized;
    public volatile String lastError;

    public PythonInitializer(JalraRenApp ctx) {
        this.app = ctx;
    }

    /** Starts the Chaquopy interpreter if it has not been started yet. */
    public void ensureInitialized() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (initialized) {
            return;
        }
        synchronized (lock) {
            if (initialized) return;
            // The platform and the start method are both resolved by reflection. The start lookup
            // first tries a parameter type of AndroidPlatform and, only if that method is absent,
            // its direct superclass.
            AndroidPlatform platform = AndroidPlatform.class
                    .getConstructor(Context.class)
                    .newInstance(app);
            Object start;
            try {
                start = Python.class.getMethod("start", AndroidPlatform.class);
            } catch (Throwable t) {
                start = kotlin.ResultKt.createFailure(t);
            }
            if (start instanceof kotlin.Result.Failure) {
                // Fall back to a start method declared for the platform's superclass.
                start = Python.class.getMethod("start", AndroidPlatform.class.getSuperclass());
            }
            ((Method) start).invoke(null, platform);
            // The flag is set only after start returns, so a throwing start leaves it false and
            // the next call tries again.
            initialized = true;
        }
    }

    public static String describeThrowable(Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append(t.getClass().getSimpleName());
        String msg = t.getMessage();
        // A null or whitespace-only message is dropped, giving for example just "IOException";
        // otherwise the message follows a full-width colon.
        if (msg != null) {
            boolean isBlank = kotlin.text.StringsKt.isBlank(msg);
            String detail = !isBlank ? msg : null;
            if (detail != null) {
                sb.append("：").append(detail);
            }
        }
        return sb.toString();
    }

}
