/*
 * Produces Rhino contexts that interpret ES6 without bytecode, hide every Java class from scripts,
 * and call observeInstructionCount every 10000 instructions. That callback sets the shared
 * timedOut flag and throws ScriptAbortError when the timeout has passed since a nonzero
 * startedAtMs, or when the thread is interrupted.
 */
package app.exec;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import org.mozilla.javascript.ClassShutter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/**
 * 沙箱 Context 工厂：以解释模式运行脚本，并在指令回调里检查墙钟超时与线程中断。
 */
public final class SandboxContextFactory extends ContextFactory {
    /**
     * 本轮开始时刻（毫秒）；为 0 时不检查超时。
     * 用 volatile 保证跨线程可见。
     */
    public volatile long startedAtMs;

    /** 墙钟超时上限（毫秒）。 */
    public final long timeoutMs;

    /** 超时/中止标志位——回调里设置。 */
    @NotNull
    public final AtomicBoolean timedOut;

    public SandboxContextFactory(long timeoutMs, @NotNull AtomicBoolean timedOut) {
        super();
        this.timeoutMs = timeoutMs;
        this.timedOut = timedOut;
    }

    @NotNull
    @Override
    public final Context makeContext() {
        Context cx = new SandboxContext(this);
        // -1 = 纯解释模式，不生成字节码。
        cx.setOptimizationLevel(-1);
        // 每执行 10000 条指令回调一次 observeInstructionCount。
        cx.setInstructionObserverThreshold(10000);
        // ES6 语言版本。
        cx.setLanguageVersion(Context.VERSION_ES6);
        // 脚本不可见任何 Java 类（Packages / java.* 等均无法访问）。
        cx.setClassShutter(new ClassShutter() {
            @Override
            public boolean visibleToScripts(String fullClassName) {
                return false;
            }
        });
        return cx;
    }

    /**
     * 每跑指定条指令回调一次：先检查墙钟超时，再检查线程中断。抛出时中止脚本执行。
     */
    @Override
    public final void observeInstructionCount(@NotNull Context cx, int instructionCount) {
        // The volatile field is read once, so the zero check and the elapsed-time check see the
        // same value.
        long started = startedAtMs;

        // The comparison is strict: with timeoutMs 5000 and a start at 1000, a check at 6000
        // passes and one at 6001 aborts. Checks run only every 10000 instructions, so the actual
        // stop can lag the limit.
        if (started > 0L && System.currentTimeMillis() - started > timeoutMs) {
            timedOut.set(true);
            throw new ScriptAbortError("脚本执行超过 " + timeoutMs + "ms");
        }

        // 线程被中断时中止脚本。
        if (Thread.currentThread().isInterrupted()) {
            // An interrupt also sets timedOut, so the flag alone does not tell the two causes
            // apart.
            timedOut.set(true);
            throw new ScriptAbortError("脚本被中止");
        }
    }

}
