/*
 * Immutable pair of per-run budgets, a wall-clock timeout in milliseconds and a per-stream output
 * character cap, with value equality over both fields.
 */
package app.exec;

/**
 * 单轮执行预算。
 *
 * @param timeoutMs 超时上限（毫秒）；执行期按指令回调检查墙钟，超限抛 Error 中止
 * @param maxChars stdout/stderr 各自返回上限（头尾夹取策略）
 */
public final class ExecLimits {
    public static final Companion Companion = new Companion();

    public final long timeoutMs;
    public final int maxChars;

    /**
     * Arguments come as maxChars then timeoutMs, the reverse of the field order, so positional
     * callers must match this order.
     */
    public ExecLimits(int maxChars, long timeoutMs) {
        this.timeoutMs = timeoutMs;
        this.maxChars = maxChars;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExecLimits)) {
            return false;
        }
        ExecLimits other = (ExecLimits) o;
        return timeoutMs == other.timeoutMs && maxChars == other.maxChars;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(timeoutMs);
        result = 31 * result + Integer.hashCode(maxChars);
        return result;
    }

    @Override
    public String toString() {
        return "ExecLimits(timeoutMs=" + timeoutMs + ", maxChars=" + maxChars + ")";
    }

/**
     * 伴生对象。
     */
    public static final class Companion {
        private Companion() {}
    }
}
