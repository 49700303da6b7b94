/*
 * Resume state for ChatApiClient.revokeToken: it saves the client between suspensions, and
 * invokeSuspend stores the result, sets the top bit of label and calls revokeToken again with this
 * object.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public ChatApiClient client;
    public Object result;
    public int label;
    public final ChatApiClient this$0;

    public FetchContinuation(ChatApiClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.revokeToken(null, null, null, this);
    }
}
