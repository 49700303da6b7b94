/*
 * Caps how many tasks from this dispatcher run at once on an underlying dispatcher. dispatch
 * queues every block, then, if the worker count is below parallelism2, reserves a slot and sends
 * the first queued task, wrapped in DispatcherTask, to the underlying dispatcher. takeNextTask
 * hands out queued tasks and gives the slot back once the queue is empty. Delays go to the
 * underlying dispatcher when it implements Delay, else to the default delay.
 */
package coroutines;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutorKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class,
            "runningWorkers$volatile");
    public final Delay delegateDispatcher;
    public final CoroutineDispatcher dispatcher;
    public final int parallelism2;
    public final String name;
    public final LockFreeTaskQueue queue;
    public final Object lock;
    private volatile int runningWorkers$volatile;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism, String name) {
        Delay delay;
        if (dispatcher instanceof Delay) {
            delay = (Delay) dispatcher;
        } else {
            delay = null;
        }
        this.delegateDispatcher = delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
        this.dispatcher = dispatcher;
        this.parallelism2 = parallelism;
        this.name = name;
        this.queue = new LockFreeTaskQueue();
        this.lock = new Object();
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public final void dispatch(CoroutineContext context, Runnable  block) {
        this.queue.addTask(block);
        // A cheap unlocked check first, then a recheck under the lock; with parallelism2 of 2 and
        // two workers running, no slot is taken and the task waits in the queue.
        if (runningWorkersUpdater.get(this) < this.parallelism2) {
            boolean created = false;
            synchronized (this.lock) {
                if (runningWorkersUpdater.get(this) < this.parallelism2) {
                    runningWorkersUpdater.incrementAndGet(this);
                    created = true;
                }
            }
            if (created) {
                Runnable runnable = takeNextTask();
                // The queue may already be empty if a running worker took the task; takeNextTask
                // has then released the slot again.
                if (runnable != null) {
                    DispatcherTask dispatcherTask = new DispatcherTask(this,  runnable);
                    this.dispatcher.dispatch(this, dispatcherTask);
                }
            }
        }
    }

    public final Runnable takeNextTask() {
        while (true) {
            Object task = this.queue.removeFirstTask();
            if (task != null) {
                return (Runnable) task;
            }

            synchronized (this.lock) {

                // The slot is released and the size checked under the same lock; if a task arrived
                // after the empty poll, the slot is taken back and polling resumes, so that task
                // is still picked up here.
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);

            }

        }
    }

    @Override
    public final Object delay(long timeMillis, Continuation continuation) {
        return this.delegateDispatcher.delay(timeMillis, continuation);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return this.delegateDispatcher.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        this.delegateDispatcher.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final String toString() {
        String str = this.name;
        // Without a name, gives the underlying dispatcher followed by .limitedParallelism(n), e.g.
        // .limitedParallelism(4) for a limit of 4.
        return str == null ? new StringBuilder().append(this.dispatcher).append(".limitedParallelism(").append(this.parallelism2).append(')').toString() : str;
    }
}
