/*
 * Gates execution with a single-permit semaphore, and mirrors whether that permit is held in a
 * state flow that observers read through runningFlow.
 */
package app.exec;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.concurrent.Semaphore;

import org.jetbrains.annotations.NotNull;

/**
 * 进程级执行锁——同一时刻只允许一段工作流执行。
 */
public final class ExecLock {
    @NotNull
    public final Semaphore permit = new Semaphore(1);

    // 状态流：是否有工作流在执行。
    @NotNull
    public final MutableStateFlow<Boolean> running = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** [running] 的只读视图。 */
    @NotNull
    public final StateFlow<Boolean> runningFlow = FlowKt.asStateFlow(running);

    /** 尝试取得执行权；取得后把执行状态置为 true。已有工作流在执行时立即返回 false。 */
    public final boolean tryAcquire() {
        if (!permit.tryAcquire()) {
            return false;
        }
        // Running is set only after the permit is won, so a failed tryAcquire never flips it.
        running.setValue(Boolean.TRUE);
        return true;
    }

    /** 释放执行权（同 markIdle）。 */
    public final void release() {
        markIdle();
    }

    /** 释放执行权，并把执行状态置为 false。 */
    public final void markIdle() {
        // This must follow exactly one successful tryAcquire. Semaphore.release adds a permit
        // whoever calls it, so an extra call would let two runs hold the lock at once.
        running.setValue(Boolean.FALSE);
        permit.release();
    }

/**
     * 进程单例：所有路径共享的执行锁。
     */
    @NotNull
    public static final ExecLock shared = new ExecLock();

    public static final Companion Companion = new Companion();

/**
     * 伴生对象。
     */
    public static final class Companion {
        private Companion() {}
    }
}
