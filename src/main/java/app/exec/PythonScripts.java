/*
 * Turns the text printed by the dsh_runner Python module into an ExecOutput, filling defaults for
 * missing fields. Malformed input becomes a failure output instead of an exception: every error
 * during JSON parsing is captured as a Result.Failure and converted. isPythonAvailable separately
 * probes whether the Chaquopy classes can be loaded.
 */
package app.exec;

import com.chaquo.python.Python;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/** Parses the JSON envelope returned by the `dsh_runner` Python module. */
public abstract class PythonScripts {

    /**
     * Lenient mode accepts relaxed JSON such as unquoted keys; pretty printing affects only
     * encoding, not parseToJsonElement.
     */
    public static final Json pythonCache = JsonKt.Json(Json.Default, builder -> {
        builder.setLenient(true);
        builder.setPrettyPrint(true);
        return Unit.INSTANCE;
    });

    /** Whether the embedded Python runtime is linked into this build (i.e. chaquopy present). */
    public static boolean isPythonAvailable() {
        Object found;
        try {
            // Touching the class makes a build without the runtime throw here, inside the try,
            // rather than at a later call.
            found = Python.class;
        } catch (Throwable t) {
            found = ResultKt.createFailure(t);
        }
        // The catch is the only place a Result.Failure is stored, so a Failure here means touching
        // the class threw.
        return !(found instanceof Result.Failure);
    }

    public static ExecOutput parseResult(String jsonBody) {
        String body = StringsKt.trim((CharSequence) jsonBody).toString();
        // Anything that does not start with an opening brace after trimming, including an empty
        // body, yields a failure quoting at most the first 500 characters.
        if (!StringsKt.startsWith(body, "{", false)) {
            return ExecOutputFactory.failure(ExecOutput.Companion, "Python 执行器没有返回预期结果：" + StringsKt.take(body, 500));
        }
        Object parsed;
        try {
            // getJsonObject throws for a top-level array or primitive, and getJsonPrimitive throws
            // for a field holding an object or array; both land in the outer catch.
            JsonObject obj = JsonElementKt.getJsonObject(pythonCache.parseToJsonElement(body));
            JsonElement j;
            Boolean flag;
            Integer exitCode;
            Long millis;
            // Each field falls back when absent or of the wrong kind: false for flags and 0 for
            // exit and elapsed_ms, so {"exit":"x"} parses with exit 0.
            boolean timedOut = (j = (JsonElement) obj.get("timed_out")) != null && (flag = JsonElementKt.getBooleanOrNull(JsonElementKt.getJsonPrimitive(j))) != null ? flag : false;
            boolean stillRunning = (j = (JsonElement) obj.get("still_running")) != null && (flag = JsonElementKt.getBooleanOrNull(JsonElementKt.getJsonPrimitive(j))) != null ? flag : false;
            int exit = (j = (JsonElement) obj.get("exit")) != null && (exitCode = JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(j))) != null ? exitCode : 0;
            JsonPrimitive prim1 = obj.get("stdout") != null ? JsonElementKt.getJsonPrimitive((JsonElement) obj.get("stdout")) : null;
            String stdout = null, stderr = null;
            try { stdout = prim1 != null ? prim1.getContent() : null; } catch (Throwable t) { stdout = ""; }
            // A missing stdout or stderr becomes an empty string.
            if (stdout == null) stdout = "";
            JsonPrimitive prim2 = obj.get("stderr") != null ? JsonElementKt.getJsonPrimitive((JsonElement) obj.get("stderr")) : null;
            try { stderr = prim2 != null ? prim2.getContent() : null; } catch (Throwable t) { stderr = ""; }
            String stderrStr = stderr != null ? stderr : "";
            boolean truncated = (j = (JsonElement) obj.get("truncated")) != null && (flag = JsonElementKt.getBooleanOrNull(JsonElementKt.getJsonPrimitive(j))) != null ? flag : false;
            long elapsed = (j = (JsonElement) obj.get("elapsed_ms")) != null && (millis = JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive(j))) != null ? millis : 0L;
            StringBuilder sb = new StringBuilder();
            // The note joins the two warnings with a space when both flags are set, and is empty
            // when neither is.
            if (timedOut) sb.append("超时，已中止脚本。");
            if (stillRunning) {
                if (sb.length() > 0) sb.append(' ');
                sb.append("解释器可能仍在后台运行（Python 与 App 同进程，无法强制终止）。");
            }
            String note = sb.toString();
            parsed = new ExecOutput(exit, stdout, stderrStr, truncated, timedOut, elapsed, stillRunning, note);
        } catch (Throwable t) {
            parsed = ResultKt.createFailure(t);
        }
        // A non-null ex means parsing failed, and the message is followed by at most 300
        // characters of the body.
        Throwable ex = parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null;
        if (ex != null) {
            return ExecOutputFactory.failure(ExecOutput.Companion, "Python 结果解析失败：" + ex.getMessage() + "\n原始内容：" + StringsKt.take(body, 300));
        }
        return (ExecOutput) parsed;
    }
}
