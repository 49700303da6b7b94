/*
 * Keeps a text and a boxed time for the static CloudRunHelper.describeMissingRun while it is
 * suspended. invokeSuspend calls describeMissingRun again when the awaited call finishes.
 */
package app.tools;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// CloudRunHelper.describeMissingRun 的挂起状态。
public final class MissingRunState extends ContinuationImpl {

    public MissingRunState(final Continuation completion) {
        super(completion);
    }

    public int label;
    public Object result;
    public String spilledText;
    public Long spilledTime;

    @Override
    public Object invokeSuspend(final Object result) {
        // describeMissingRun reads result on re-entry; its four other arguments are passed as
        // null.
        this.result = result;
        this.label |= 0x80000000;
        return CloudRunHelper.describeMissingRun(null, null, null, null, this);
    }
}
