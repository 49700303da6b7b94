package app.exec;

import com.chaquo.python.Python;

import app.conversation.FunctionTable;
import app.ui.RequestBodies;

/** Parses the JSON envelope returned by the `dsh_runner` Python module. */
public abstract class PythonScripts {

    /**
     * One shared instance, also used by ScriptTask2 when building the run call.
     */
    public static final R2.q_2 pythonCache = RequestBodies.buildJson(new FunctionTable(24));

    /** Whether the embedded Python runtime is linked into this build (i.e. chaquopy present). */
    public static boolean isPythonAvailable() {
        Object found;
        try {
            // Touching the class and reading Python.a makes a build without the runtime throw
            // here, inside the try, rather than at a later call.
            found = Python.class;
            int linkCheck = Python.a;
        } catch (Throwable t) {
            found = k2.a_2.b(t);
        }
        return !(found instanceof k2.j_2);
    }

    /**
     * Turns the runner's reply into an ExecOutput. It never throws: a rejected body or any parse
     * error becomes a failure output that quotes part of the raw body.
     */
    public static ExecOutput parseResult(String jsonBody) {
        String body = C2.p_2.Z0(jsonBody).toString();
        if (!C2.w_2.l0(false, body, "{")) {
            return ExecOutputs.failure(ExecOutput.Companion, "Python 执行器没有返回预期结果：" + C2.p_2.X0(500, body));
        }
        Object parsed;
        try {
            R2.x_2 obj = R2.n_2.g(pythonCache.c(body));
            R2.m_2 j;
            Boolean flag;
            Integer exitCode;
            Long millis;
            // Missing or unreadable keys fall back to false, exit 0, empty text and 0 ms, so a
            // partial envelope still yields a result.
            boolean timedOut = (j = (R2.m_2) obj.get("timed_out")) != null && (flag = R2.n_2.c(R2.n_2.h(j))) != null ? flag : false;
            boolean stillRunning = (j = (R2.m_2) obj.get("still_running")) != null && (flag = R2.n_2.c(R2.n_2.h(j))) != null ? flag : false;
            int exit = (j = (R2.m_2) obj.get("exit")) != null && (exitCode = R2.n_2.e(R2.n_2.h(j))) != null ? exitCode : 0;
            R2.C prim1 = obj.get("stdout") != null ? R2.n_2.h((R2.m_2) obj.get("stdout")) : null;
            String stdout = null, stderr = null;
            // A stdout or stderr value that cannot be read as text becomes an empty string.
            try { stdout = prim1 != null ? prim1.a() : null; } catch (Throwable t) { stdout = ""; }
            if (stdout == null) stdout = "";
            R2.C prim2 = obj.get("stderr") != null ? R2.n_2.h((R2.m_2) obj.get("stderr")) : null;
            try { stderr = prim2 != null ? prim2.a() : null; } catch (Throwable t) { stderr = ""; }
            String stderrStr = stderr != null ? stderr : "";
            boolean truncated = (j = (R2.m_2) obj.get("truncated")) != null && (flag = R2.n_2.c(R2.n_2.h(j))) != null ? flag : false;
            long elapsed = (j = (R2.m_2) obj.get("elapsed_ms")) != null && (millis = R2.n_2.i(R2.n_2.h(j))) != null ? millis : 0L;
            StringBuilder sb = new StringBuilder();
            if (timedOut) sb.append("超时，已中止脚本。");
            if (stillRunning) {
                // When both notes apply they are joined with one space.
                if (sb.length() > 0) sb.append(' ');
                sb.append("解释器可能仍在后台运行（Python 与 App 同进程，无法强制终止）。");
            }
            String note = sb.toString();
            parsed = new ExecOutput(exit, stdout, stderrStr, truncated, timedOut, elapsed, stillRunning, note);
        } catch (Throwable t) {
            parsed = k2.a_2.b(t);
        }
        Throwable ex = k2.k_2.a(parsed);
        if (ex != null) {
            return ExecOutputs.failure(ExecOutput.Companion, "Python 结果解析失败：" + ex.getMessage() + "\n原始内容：" + C2.p_2.X0(300, body));
        }
        return (ExecOutput) parsed;
    }
}
