package app.exec;

import flow.ReadonlyStateFlow;
import flow.StateFlowImpl;
import flow.StateFlowKt;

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
    public final StateFlowImpl running = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** [running] 的只读视图。 */
    @NotNull
    public final ReadonlyStateFlow runningFlow = new ReadonlyStateFlow(running);

    /** 释放执行权，并把执行状态置为 false。 */
    public final void markIdle() {
        // The state becomes false before the permit is released, so a waiter that gets the permit
        // never sees a stale true.
        running.updateState(null, Boolean.FALSE);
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
