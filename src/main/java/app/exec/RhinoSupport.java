/*
 * Connects script output to Rhino. installConsole binds print and a new console object into a
 * scope, routing log, info and debug to one BoundedOutput and warn and error to another.
 * formatError renders a RhinoException as one line for stderr.
 */
package app.exec;

import org.jetbrains.annotations.NotNull;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import kotlin.text.StringsKt;

/** Rhino 引擎支持：console 注入 与 RhinoException 格式化。 */
public final class RhinoSupport {
    public static final Companion Companion = new Companion();

    /**
     * 把 print / console.log / console.info / console.debug 指向 [stdoutSink]，
     * console.warn / console.error 指向 [stderrSink]。底层都委托给 [PrintFunction]。
     */
    public static void installConsole(@NotNull Context cx, @NotNull ScriptableObject scope,
        @NotNull BoundedOutput stdoutSink, @NotNull BoundedOutput stderrSink) {
        // Only two function instances are shared across all names, so every stdout name feeds the
        // same sink in call order.
        PrintFunction out = new PrintFunction(stdoutSink);
        PrintFunction err = new PrintFunction(stderrSink);

        ScriptableObject.putProperty(scope, "print", out);

        // console is built as a plain scope object and attached last, after all five methods are
        // set.
        Scriptable console = cx.newObject(scope);
        ScriptableObject.putProperty(console, "log", out);
        ScriptableObject.putProperty(console, "info", out);
        ScriptableObject.putProperty(console, "debug", out);
        ScriptableObject.putProperty(console, "warn", err);
        ScriptableObject.putProperty(console, "error", err);
        ScriptableObject.putProperty(scope, "console", console);
    }

    /**
     * 把 RhinoException 格式化为可读文本。`details()` 为空白时退回 `getMessage()`。
     * 行号若 > 0 追加行号信息。尾部加换行。
     */
    @NotNull
    public static String formatError(@NotNull RhinoException e) {
        StringBuilder sb = new StringBuilder();
        sb.append("JavaScript 错误：");
        String details = e.details();
        if (details == null) {
            details = "";
        }
        // Null and blank details are handled alike, falling back to getMessage and then to an
        // empty string.
        if (StringsKt.isBlank(details)) {
            details = e.getMessage();
            if (details == null) {
                details = "";
            }
        }
        sb.append(details);
        // Line numbers of zero or less are left out, giving just the prefix, the details and a
        // newline.
        if (e.lineNumber() > 0) {
            sb.append("（第 " + e.lineNumber() + " 行）");
        }
        sb.append('\n');
        return sb.toString();
    }

    /**
     * 伴生对象。
     */
    public static final class Companion {
        private Companion() {}
    }
}
