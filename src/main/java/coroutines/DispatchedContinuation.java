/*
 * Wraps a suspended continuation so that resuming it goes through a CoroutineDispatcher.
 * resumeWith either stores the result in state and hands this object to the dispatcher as a task,
 * or, when no dispatch is needed, resumes the continuation inline on the current thread's event
 * loop. takeState later gives the stored result back and clears it. Thread context elements read
 * at construction are installed around each inline resume.
 */
package coroutines;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class DispatchedContinuation extends DispatchedTask implements CoroutineStackFrame, Continuation{
    public static final AtomicReferenceFieldUpdater reusableCancellableContinuationUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation$volatile");
    public final ContinuationImpl continuation;
    public final CoroutineDispatcher dispatcher;
    private volatile Object _reusableCancellableContinuation$volatile;
    /**
     * Result waiting for the dispatched task; UNDEFINED means nothing is stored.
     */
    public Object state;
    /**
     * Computed once from the continuation's context, then used to install and restore thread-local
     * context around an inline resume.
     */
    public final Object countOrElement;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, ContinuationImpl continuation) {
        // The resume mode given here is -1; resumeWith sets resumeMode to 0 before each dispatch
        // or queueing.
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.state = ThreadContext.UNDEFINED;
        this.countOrElement = ThreadContextKt.threadContextElements(continuation.getContext());

    }

    @Override
    public final Continuation getDelegate$kotlinx_coroutines_core() {
        return this;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        return this.continuation;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final Object takeState$kotlinx_coroutines_core() {
        // Reading resets state to UNDEFINED, so each stored result is handed out once.
        Object state = this.state;
        this.state = ThreadContext.UNDEFINED;
        return state;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    // 失败结果先包装成 CompletedExceptionally；需要分发时交给 dispatcher，否则在当前线程的事件循环中直接恢复
    @Override
    public final void resumeWith(Object result) {
        // A failed Result becomes CompletedExceptionally(e, false); any other value, null
        // included, is stored as it is.
        Throwable exception = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        Object resultState;
        if (exception == null) {
            resultState = result;
        } else {
            resultState = new CompletedExceptionally(exception, false);
        }

        ContinuationImpl continuationImpl = this.continuation;
        CoroutineContext coroutineConcext = continuationImpl.getContext();
        CoroutineDispatcher primitiveType = this.dispatcher;
        if (primitiveType.isDispatchNeeded(coroutineConcext)) {
            // State is written before dispatch, since the dispatcher may run this task on another
            // thread at once.
            this.state = resultState;
            resumeMode = 0;
            primitiveType.dispatch(continuationImpl.getContext(), this);
        } else {
            EventLoop currentEventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            boolean isUnconfinedLoopActive = currentEventLoop.isUnconfinedLoopActive();
            // 事件循环已在运行时只排队，不在此处嵌套恢复
            if (isUnconfinedLoopActive) {
                this.state = resultState;
                resumeMode = 0;
                currentEventLoop.dispatchUnconfined(this);
                return;
            }
            // Marks the loop as in unconfined use, so resumes nested inside the call below find an
            // active loop and queue instead of recursing.
            currentEventLoop.incrementUseCount(true);
            try {
                CoroutineContext coroutineConcext2 = continuationImpl.getContext();
                Object updateThreadContext = ThreadContextKt.updateThreadContext(coroutineConcext2, this.countOrElement);
                try {
                    // The inline path passes the raw Result on, not the wrapped state.
                    continuationImpl.resumeWith(result);
                } finally {
                    ThreadContextKt.restoreThreadContext(coroutineConcext2, updateThreadContext);
                }
                // Drains any tasks that nested resumes queued before the loop use is released.
                do {
                } while (currentEventLoop.processUnconfinedEvent());
            } catch (Throwable e2) {
                try {
                    // If the fatal handler itself throws, the use count is dropped before
                    // rethrowing; otherwise the decrement below runs.
                    handleFatalException$kotlinx_coroutines_core(e2, null);
                } catch (Throwable th3) {
                    currentEventLoop.decrementUseCount(true);
                    throw th3;
                }
            }
            currentEventLoop.decrementUseCount(true);
        }
    }
    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + DebugStringsKt.toDebugString(this.continuation) + ']';
    }
}
