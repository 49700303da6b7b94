/*
 * Immutable result of one script run: exit code, both output streams, truncation and timeout
 * flags, elapsed time, a still-running flag and a note, with value equality over all eight fields.
 */
package app.exec;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 执行结果。
 *
 * @param exitCode 退出码（0=成功）
 * @param stdout 标准输出
 * @param stderr 标准错误
 * @param truncated 是否发生了输出截断
 * @param timedOut 是否因超时被中止
 * @param elapsedMs 墙钟耗时（毫秒）
 * @param stillRunning 脚本是否仍在运行
 * @param note 备注
 */
public final class ExecOutput {
    /**
     * Named Companion but holds an ExecOutputFactory, whose two-argument failure overload takes
     * this instance first.
     */
    public static final ExecOutputFactory Companion = new ExecOutputFactory();

    public final int exitCode;

    @NotNull
    public final String stdout;

    @NotNull
    public final String stderr;

    public final boolean truncated;

    public final boolean timedOut;

    public final long elapsedMs;

    public final boolean stillRunning;

    @NotNull
    public final String note;

    public ExecOutput(int exitCode, @NotNull String stdout, @NotNull String stderr, boolean truncated,
        boolean timedOut, long elapsedMs, boolean stillRunning, @NotNull String note) {
        this.exitCode = exitCode;
        this.stdout = stdout;
        this.stderr = stderr;
        this.truncated = truncated;
        this.timedOut = timedOut;
        this.elapsedMs = elapsedMs;
        this.stillRunning = stillRunning;
        this.note = note;
    }

    // defaults 的位 0x08..0x80 依次让 truncated..note 取默认值
    public ExecOutput(int exitCode, String stdout, String stderr, boolean truncated,
        boolean timedOut, long elapsedMs, boolean stillRunning, String note, int defaults) {
        // Example: defaults 248 (0xF8) sets all five bits, so truncated, timedOut and stillRunning
        // become false, elapsedMs becomes 0 and note becomes an empty string even when null is
        // passed. Exit code, stdout and stderr are always taken as given.
        this(exitCode, stdout, stderr, (defaults & 8) != 0 ? false : truncated,
            (defaults & 0x10) != 0 ? false : timedOut, (defaults & 0x20) != 0 ? 0L : elapsedMs,
            (defaults & 0x40) != 0 ? false : stillRunning, (defaults & 0x80) != 0 ? "" : note);
    }

    /** 复制一份，仅替换耗时。 */
    @NotNull
    public static ExecOutput copy(@NotNull ExecOutput output, long elapsedMs) {
        // Every field except elapsedMs is carried over, so a measured time can be stamped onto a
        // result built earlier.
        return new ExecOutput(output.exitCode, output.stdout, output.stderr, output.truncated, output.timedOut,
            elapsedMs, output.stillRunning, output.note);
    }

    /**
     * 是否成功（退出码 0 且未超时）。
     */
    public boolean isSuccess() {
        // A nonzero exit code fails, and so does a timeout, even with exit code 0.
        return exitCode == 0 && !timedOut;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof ExecOutput)) return false;
        ExecOutput o = (ExecOutput) other;
        // elapsedMs takes part in equality, so two runs with identical output but different
        // timings compare unequal.
        return exitCode == o.exitCode
            && Intrinsics.areEqual(stdout, o.stdout)
            && Intrinsics.areEqual(stderr, o.stderr)
            && truncated == o.truncated
            && timedOut == o.timedOut
            && elapsedMs == o.elapsedMs
            && stillRunning == o.stillRunning
            && Intrinsics.areEqual(note, o.note);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(exitCode);
        result = 31 * result + stdout.hashCode();
        result = 31 * result + stderr.hashCode();
        result = 31 * result + Boolean.hashCode(truncated);
        result = 31 * result + Boolean.hashCode(timedOut);
        result = 31 * result + Long.hashCode(elapsedMs);
        result = 31 * result + Boolean.hashCode(stillRunning);
        result = 31 * result + note.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ExecOutput(exitCode=" + exitCode
            + ", stdout=" + stdout
            + ", stderr=" + stderr
            + ", truncated=" + truncated
            + ", timedOut=" + timedOut
            + ", elapsedMs=" + elapsedMs
            + ", stillRunning=" + stillRunning
            + ", note=" + note + ")";
    }
}
