/*
 * Builds failure results: exit code 1, empty stdout, the message as stderr, and defaults 248, so
 * every later field is false, zero or an empty note.
 */
package app.exec;

import org.jetbrains.annotations.NotNull;

/**
 * {@link ExecOutput} 的伴生对象：提供便捷构造。
 */
public final class ExecOutputFactory {
    /**
     * 便捷构造：给失败结果（exitCode=1、stderr=message）。
     */
    @NotNull
    public static ExecOutput failure(@NotNull String message) {
        return failure(ExecOutput.Companion, message);
    }

    @NotNull
    public static ExecOutput failure(ExecOutputFactory companion, @NotNull String message) {
        return new ExecOutput(1, "", message, false, false, 0L, false, null, 248);
    }
}
