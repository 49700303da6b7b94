/*
 * Runs one script on the calling thread. It stamps the start time, enters a context, installs
 * console output into a new standard scope, defines args, then evaluates the script. Failures set
 * one of three flags (timeout, JavaScript error, other engine failure) and append a message to
 * stderr, and the context is exited only if it was entered.
 */
package app.exec;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptableObject;

import kotlin.jvm.internal.Reflection;

/**
 * 单轮脚本执行任务：独占 Context → 安装 console → 注入 args → evaluate。
 */
public final class ScriptTask implements Runnable {
    @NotNull
    public final SandboxContextFactory factory;
    @NotNull
    public final BoundedOutput stdoutSink;
    @NotNull
    public final BoundedOutput stderrSink;
    @NotNull
    public final String argsJson;
    @NotNull
    public final String scriptSource;
    @NotNull
    public final ExecLimits limits;
    @NotNull
    public final AtomicBoolean timedOut;
    @NotNull
    public final AtomicBoolean jsError;
    @NotNull
    public final AtomicBoolean engineError;

    public ScriptTask(@NotNull SandboxContextFactory factory, @NotNull BoundedOutput stdoutSink,
        @NotNull BoundedOutput stderrSink, @NotNull String argsJson, @NotNull String scriptSource,
        @NotNull ExecLimits limits, @NotNull AtomicBoolean timedOut,
        @NotNull AtomicBoolean jsError, @NotNull AtomicBoolean engineError) {
        super();
        this.factory = factory;
        this.stdoutSink = stdoutSink;
        this.stderrSink = stderrSink;
        this.argsJson = argsJson;
        this.scriptSource = scriptSource;
        this.limits = limits;
        this.timedOut = timedOut;
        this.jsError = jsError;
        this.engineError = engineError;
    }

    @Override
    public final void run() {
        Context cx = null;
        try {
            // The start time is set before entering the context, so the timeout covers setup and
            // the args script as well as the script itself.
            factory.startedAtMs = System.currentTimeMillis();
            cx = factory.enterContext();
            ScriptableObject scope = cx.initStandardObjects();
            RhinoSupport.installConsole(cx, scope, stdoutSink, stderrSink);
            // args 注入：把 JSON 作为全局变量 args。
            cx.evaluateString(scope, "var args = " + argsJson + ";", "dsh-args", 1, null);
            cx.evaluateString(scope, scriptSource, "script.js", 1, null);
        } catch (ScriptAbortError e) {
            // 超时/中断被指令回调中止。
            stderrSink.append("执行超时：脚本在 " + limits.timeoutMs + " 毫秒内没有结束，已被中止。\n");
            // ScriptAbortError is caught before the broader types. It lands here for an interrupt
            // too, so the message reports a timeout in both cases.
            timedOut.set(true);
        } catch (RhinoException e) {
            jsError.set(true);
            stderrSink.append(RhinoSupport.formatError(e));
        } catch (Throwable t) {
            // 其他未预期的引擎异常：记录并报告。
            engineError.set(true);
            // When the throwable has no message, its simple class name is reported instead.
            String msg = t.getMessage();
            stderrSink.append("JavaScript 引擎异常："
                + (msg == null ? Reflection.getOrCreateKotlinClass(t.getClass()).getSimpleName() : msg) + "\n");
        } finally {
            // cx stays null if enterContext threw, so exit runs only after a successful enter.
            if (cx != null) {
                Context.exit();
            }
        }
    }
}
