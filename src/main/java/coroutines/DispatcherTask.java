package coroutines;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

// The worker LimitedDispatcher hands to its wrapped dispatcher (LimitedDispatcher$Worker, private in kotlinx.coroutines).
public final class DispatcherTask implements Runnable {
    public final LimitedDispatcher owner;
    public Runnable currentTask;

    public DispatcherTask(LimitedDispatcher owner, Runnable currentTask) {
        this.owner = owner;
        this.currentTask = currentTask;
    }

    @Override
    public final void run() {
        int fairnessCounter = 0;
        while (true) {
            try {
                this.currentTask.run();
            } catch (Throwable e) {
                // A throwing task is reported and the loop goes on with the next one.
                CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
            }
            // The worker ends once the owner has no task left.
            Runnable next = this.owner.takeNextTask();
            if (next == null) {
                return;
            }
            this.currentTask = next;
            fairnessCounter++;
            // After 16 tasks in a row the worker yields, so other work on the wrapped dispatcher gets a turn.
            if (fairnessCounter >= 16 && this.owner.dispatcher.isDispatchNeeded(this.owner)) {
                // The remaining work continues in this same worker, re-dispatched. When no
                // dispatch is needed, the loop goes on and re-checks after every further task.
                this.owner.dispatcher.dispatch(this.owner, this);
                return;
            }
        }
    }
}
