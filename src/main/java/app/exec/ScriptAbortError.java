package app.exec;

import org.jetbrains.annotations.NotNull;

/**
 * 中止执行用的 Error（非 Exception），从 {@code observeInstructionCount} 抛出以停止脚本。
 */
public final class ScriptAbortError extends Error {
    /**
     * Extending Error lets this pass through script catch blocks and the engine's Exception
     * handling.
     */
    public ScriptAbortError(@NotNull String message) {
        super(message);
    }
}
