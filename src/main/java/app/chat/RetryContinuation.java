/*
 * Resume state for OpenAiClient.revokeToken, holding the client across suspensions; invokeSuspend
 * saves the result, sets the top bit of label and re-enters revokeToken with this continuation and
 * null arguments.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public OpenAiClient client;
    public Object result;
    public int label;
    public final OpenAiClient this$0;

    public RetryContinuation(OpenAiClient owner, ContinuationImpl completion) {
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
