/*
 * Resume state for ChatApiClient.timedCheck, saving two strings, a long named deadlineMs and an
 * int across suspensions; invokeSuspend records the result, sets the top bit of label and
 * re-enters timedCheck with this continuation.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadSessionContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public long deadlineMs;
    public int I$0;
    public Object result;
    public int label;
    public final ChatApiClient this$0;

    public ReadSessionContinuation(ChatApiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.timedCheck(null, null, this);
    }
}
