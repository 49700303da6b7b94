/*
 * Runs one named script through the dsh_runner Python module on whatever thread executes it, and
 * stores an ExecOutput in the shared AtomicReference. Every path, including any thrown Throwable,
 * ends in a single result.set, so the reference holds an output once run returns. Python is
 * reached by reflection after PythonInitializer.ensureInitialized, and the returned text is parsed
 * by PythonScripts.parseResult.
 */
package app.exec;

import com.chaquo.python.Python;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ScriptTask2 implements Runnable {

    public final AtomicReference<ExecOutput> result;
    public final PythonInitializer initializer;
    public final String scriptName;
    public final File workDir;
    public final ExecLimits options;
    public final List<String> args;

    public ScriptTask2(AtomicReference<ExecOutput> result,
                       PythonInitializer initializer,
                       String scriptName,
                       File workDir,
                       ExecLimits options,
                       List<String> args) {
        this.result = result;
        this.initializer = initializer;
        this.scriptName = scriptName;
        this.workDir = workDir;
        this.options = options;
        this.args = args;
    }

    @Override
    public void run() {
        ExecOutput out;
        long started = System.currentTimeMillis();
        try {
            initializer.ensureInitialized();
            Object py = Python.class.getMethod("getInstance").invoke(null);
            if (py == null) {
                out = ExecOutputFactory.failure(ExecOutput.Companion, "Python.getInstance() 返回空。");
            } else {
                Object module = py.getClass().getMethod("getModule", String.class).invoke(py, "dsh_runner");
                if (module == null) {
                    out = ExecOutputFactory.failure(ExecOutput.Companion, "找不到内置模块 dsh_runner。");
                } else {
                    Method callAttr = module.getClass().getMethod("callAttr", String.class, Object[].class);
                    String absolutePath = workDir.getAbsolutePath();
                    // Milliseconds become fractional seconds; for example, 2500 becomes 2.5.
                    Double timeoutSeconds = options.timeoutMs / 1000.0;
                    Integer maxChars = options.maxChars;
                    kotlinx.serialization.json.Json json = PythonScripts.pythonCache;
                    // Script arguments are handed over as a JSON array of strings.
                    ArrayList<kotlinx.serialization.json.JsonElement> argsContent = new ArrayList<>();
                    // Each argument is wrapped as a JSON string primitive, so joining their text
                    // forms gives a quoted, escaped array such as ["a","b c"]. A limit of -1 means
                    // the list is not truncated.
                    for (String arg : args) {
                        argsContent.add(kotlinx.serialization.json.JsonElementKt.JsonPrimitive(arg));
                    }
                    // callAttr takes a name plus varargs, so reflection needs the call arguments
                    // packed in their own array: script name, working directory, timeout,
                    // character limit, then the argument array text.
                    Object resultObj = callAttr.invoke(module,
                            new Object[]{
                                    "run",
                                    new Object[]{
                                            scriptName,
                                            absolutePath,
                                            timeoutSeconds,
                                            maxChars,
                                            kotlin.collections.CollectionsKt.joinToString(argsContent, ",", "[", "]", -1, "...", null)}});
                    String jsonText = resultObj != null ? resultObj.toString() : null;
                    // A null return becomes an empty string, which parseResult reports as a
                    // failure because it does not start with a brace.
                    out = PythonScripts.parseResult(jsonText == null ? "" : jsonText);
                    // When the script reports no positive elapsed_ms, the wall time since run
                    // began is used instead; that time includes interpreter start-up and module
                    // lookup.
                    if (out.elapsedMs <= 0L) {
                        out = ExecOutput.copy(out, System.currentTimeMillis() - started);
                    }
                }
            }
        } catch (Throwable t) {
            // Reflection wraps exceptions from invoked methods in InvocationTargetException, so
            // unwrapping lets the message name the underlying error.
            Throwable cause = (t instanceof InvocationTargetException ite && ite.getTargetException() != null)
                    ? ite.getTargetException() : t;
            // lastError is written only while the interpreter has not finished starting, so errors
            // from later script runs never overwrite it.
            if (!initializer.initialized) {
                initializer.lastError = PythonInitializer.describeThrowable(cause);
            }
            out = ExecOutputFactory.failure(ExecOutput.Companion, "Python 执行失败：" + PythonInitializer.describeThrowable(cause));
        }
        result.set(out);
    }
}
